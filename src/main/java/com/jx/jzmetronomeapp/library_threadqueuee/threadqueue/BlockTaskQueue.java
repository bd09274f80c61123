/*
 * A process-wide priority queue of ITask objects, with a worker thread that the first add starts
 * and that then runs for good. Each add stamps a rising sequence number that breaks priority ties,
 * so tasks of equal priority leave in arrival order. The worker keeps one task in flight at a
 * time. It waits on the task's own blockTask, or for its duration, before posting finishTask, and
 * only then takes the next task.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.threadqueue;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The waiting tasks, ordered by ITask.compareTo. One scheduler thread takes them one at a time:
 * doTask and finishTask run on the main thread (they update adapters and LiveData), while the
 * scheduler waits for the task between them.
 */
public class BlockTaskQueue {
    private static volatile BlockTaskQueue instance;
    private final PriorityBlockingQueue<ITask> queue = new PriorityBlockingQueue<>();
    private final AtomicInteger sequence = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread scheduler;

    public static BlockTaskQueue getInstance() {
        if (instance == null) {
            synchronized (BlockTaskQueue.class) {
                if (instance == null) {
                    instance = new BlockTaskQueue();
                }
            }
        }
        return instance;
    }

    public int add(ITask task) {
        // A task that is already waiting keeps its sequence and its place. Adding it again only
        // makes sure the worker is running.
        if (!queue.contains(task)) {
            task.setSequence(sequence.incrementAndGet());
            queue.add(task);
        }
        startScheduler();
        // Counts only the waiting tasks; the task in flight has already been taken out of the
        // queue.
        return queue.size();
    }

    public boolean remove(ITask task) {
        return queue.remove(task);
    }

    public int size() {
        return queue.size();
    }

    public void clear() {
        queue.clear();
    }

    private synchronized void startScheduler() {
        if (scheduler != null) {
            return;
        }
        scheduler = new Thread(() -> {
            while (true) {
                try {
                    ITask task = queue.take();
                    // Posted, not awaited, so the wait below may begin before doTask runs.
                    // BaseTask's semaphore keeps a permit from an early unLockBlock.
                    mainHandler.post(task::doTask);
                    if (task.getDuration() == 0) {
                        task.blockTask();
                    } else {
                        Thread.sleep(task.getDuration());
                    }
                    mainHandler.post(task::finishTask);
                } catch (Exception e) {
                    Log.e("BlockTaskQueue", "task failed", e);
                }
            }
        }, "BlockTaskQueue");
        scheduler.setDaemon(true);
        scheduler.start();
    }
}
