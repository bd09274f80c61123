/*
 * Lifecycle observer that logs ON_START as the app entering the foreground and ON_STOP as it going
 * to the background; all other events are ignored. It reflects whole-app transitions only when
 * registered on a process-wide lifecycle owner.
 */
package com.jx.jzmetronomeapp.common.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 监听整个应用进入前台、退到后台
 */
public class AppLifecycleListener implements LifecycleEventObserver {
    private static final String TAG = "AppLifecycleListener";

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            UtilLog.debug(TAG, "app in foreground");
        } else if (event == Lifecycle.Event.ON_STOP) {
            UtilLog.debug(TAG, "app in background");
        }
    }
}
