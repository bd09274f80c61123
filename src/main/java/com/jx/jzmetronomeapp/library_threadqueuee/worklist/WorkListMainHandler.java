/*
 * Shares one Handler on the main Looper so code on any thread can post, delay or cancel runnables
 * for the main thread.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.worklist;

import android.os.Handler;
import android.os.Looper;

public class WorkListMainHandler {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WorkListMainHandler() {}

    public static Handler get() {
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMills) {
        mainHandler.postDelayed(runnable, delayMills);
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    //去除所有
    public static void clearAllCallBack(){
        // A null token removes every pending callback and message on this shared handler, whoever
        // posted them.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
