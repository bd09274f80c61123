/*
 * Checks the app's task queue and the work list built on it, using tasks that append their names
 * to a shared list. The first test holds the queue with one running task, queues five more behind
 * it, cancels one, then releases the queue and checks the run order. The second hands two
 * conversion items to the work list and waits until both have moved from doing to done. await
 * keeps the main looper turning while work on other threads finishes.
 */
package com.jx.jzmetronomeapp.library_threadqueuee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.jx.jzmetronomeapp.library_threadqueuee.threadqueue.BaseTask;
import com.jx.jzmetronomeapp.library_threadqueuee.threadqueue.BlockTaskQueue;
import com.jx.jzmetronomeapp.library_threadqueuee.threadqueue.TaskPriority;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.WorkListDataConfig;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.data.DoingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
    /**
     * Tasks append to this list while await reads it from the test thread; a copy-on-write list
     * lets both happen without locking.
     */
    private final List<String> ran = new CopyOnWriteArrayList<>();

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 5000 ms of uptime, idling the main looper each round so posted callbacks
        // run, then fails if the condition still does not hold.
        long end = SystemClock.uptimeMillis() + 5000;
        while (!done.getAsBoolean() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Records its run and releases the scheduler unless it is told to hold it. */
    private BaseTask task(String name, TaskPriority priority, boolean hold) {
        BaseTask task = new BaseTask() {
            @Override
            public void doTask() {
                super.doTask();
                ran.add(name);
                // A held task keeps every task queued behind it waiting until the test calls
                // unLockBlock on it.
                if (!hold) unLockBlock();
            }
        };
        task.setPriority(priority);
        return task;
    }

    @Test
    public void runsWaitingTasksByPriorityThenOrderAndDropsFinishedOnes() throws Exception {
        BaseTask running = task("running", TaskPriority.LOW, true);
        running.enqueue();
        await(() -> ran.contains("running"));
        assertTrue(running.getStatus());
        task("low", TaskPriority.LOW, false).enqueue();
        task("default 1", TaskPriority.DEFAULT, false).enqueue();
        task("high", TaskPriority.HIGH, false).enqueue();
        BaseTask cancelled = task("cancelled", TaskPriority.HIGH, false);
        cancelled.enqueue();
        task("default 2", TaskPriority.DEFAULT, false).enqueue();
        // Finishing a task that is still waiting must take it out of the queue, which is why four
        // tasks remain and not five.
        cancelled.finishTask();
        assertEquals(4, BlockTaskQueue.getInstance().size());
        running.unLockBlock();
        await(() -> ran.size() == 5 && BlockTaskQueue.getInstance().size() == 0);
        // getStatus is true while the held task runs and must turn false once it has released the
        // queue.
        await(() -> !running.getStatus());
        assertEquals(List.of("running", "high", "default 1", "default 2", "low"), ran);
    }

    @Test
    public void workListMovesEachConvertedItemFromDoingToDone() throws Exception {
        WorkListDataConfig config = WorkListDataConfig.getInstance();
        config.addDoingItem(new DoingItem("a.midi", "MIDI转音频", "等待中", 0), () -> ran.add("a"));
        config.addDoingItem(new DoingItem("b.midi", "MIDI转音频", "等待中", 0), () -> ran.add("b"));
        assertEquals(2, config.getDoingListSize());
        // The two runnables must run in the order their items were added; once both are done no
        // item is left doing, no log entry remains and the cancel-all flag stays off.
        await(() -> config.getDoneListSize() == 2);
        assertEquals(List.of("a", "b"), ran);
        assertEquals(0, config.getDoingListSize());
        assertTrue(config.getLogTaskList().isEmpty());
        assertFalse(config.isIsAllCancel());
    }
}
