/*
 * Shares a single Handler bound to the main Looper, so any thread can run or schedule Runnables on
 * the main thread and cancel pending ones.
 */
package com.jx.jzmetronomeapp.common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 统一的主线程Handler
 */
public class MainThreadHandler {

    /**
     * Looper.getMainLooper works from any thread, so the first use of this class need not happen
     * on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {}

    public static Handler get() {
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }


    /**
     * Removes only pending posts of the same Runnable instance, so callers must keep the reference
     * they posted.
     */
    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

}
