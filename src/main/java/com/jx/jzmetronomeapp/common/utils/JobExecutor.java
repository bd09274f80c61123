/*
 * Runs Task.run on a shared cached thread pool and posts each result to the main looper, where
 * Task.onMainThread receives it. A single instance is kept until destroy, which shuts down its
 * pool and drops pending deliveries.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务执行器：run() 在工作线程执行，结果交给主线程的 onMainThread()
 */
public class JobExecutor {
    private static JobExecutor instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private JobExecutor() {
    }

    /**
     * After destroy() the next call makes a new executor.
     */
    public static synchronized JobExecutor getInstance() {
        if (instance == null) {
            instance = new JobExecutor();
        }
        return instance;
    }

    public <T> void execute(final Task<T> task) {
        executor.execute(() -> {
            final T result = task.run();
            mainHandler.post(() -> {
                // Checked on the main thread, so results posted after destroy are skipped rather
                // than delivered.
                if (!executor.isShutdown()) {
                    task.onMainThread(result);
                }
            });
        });
    }

    /**
     * Stops taking work; tasks already running finish, and results not yet delivered are dropped.
     */
    public void destroy() {
        synchronized (JobExecutor.class) {
            // Clears the singleton only if it is still this instance, so destroying an old
            // instance leaves a newer one in place.
            if (instance == this) {
                instance = null;
            }
        }
        executor.shutdown();
        mainHandler.removeCallbacksAndMessages(null);
    }

    public abstract static class Task<T> {
        //工作线程执行
        public T run() {
            return null;
        }

        //主线程接收结果
        public void onMainThread(T result) {
        }
    }
}
