/*
 * Checks JobExecutor's contract: Task.run executes on a worker thread, its result reaches
 * onMainThread on the main thread, and getInstance gives a new working executor after destroy.
 * runTask waits for run to finish, then idles the main looper until the result arrives or five
 * seconds pass.
 */
package com.jx.jzmetronomeapp.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class JobExecutorTest {

    /**
     * Runs one task and returns the thread of run() and the result seen on the main thread.
     */
    private Object[] runTask(JobExecutor executor) throws InterruptedException {
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<String> delivered = new AtomicReference<>();
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        // The latch lets the test thread wait for run, which executes on another thread.
        CountDownLatch ran = new CountDownLatch(1);
        executor.execute(new JobExecutor.Task<String>() {
            @Override
            public String run() {
                worker.set(Thread.currentThread());
                ran.countDown();
                return "done";
            }

            @Override
            public void onMainThread(String result) {
                delivered.set(result);
                deliveredOn.set(Thread.currentThread());
            }
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Under Robolectric, work posted to the main looper runs only when the looper is idled, so
        // the loop keeps idling it until the result appears.
        long end = System.currentTimeMillis() + 5000;
        while (delivered.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the worker time to post the result between idles.
            Thread.sleep(10);
        }
        // After a timeout, missing values stay null, so the caller's asserts fail instead of
        // hanging.
        return new Object[]{worker.get(), delivered.get(), deliveredOn.get()};
    }

    @Test
    public void runsWorkOffTheMainThreadAndDeliversOnIt() throws Exception {
        Object[] outcome = runTask(JobExecutor.getInstance());
        assertNotSame(Looper.getMainLooper().getThread(), outcome[0]);
        assertEquals("done", outcome[1]);
        assertEquals(Looper.getMainLooper().getThread(), outcome[2]);
    }

    @Test
    public void worksAgainAfterDestroy() throws Exception {
        JobExecutor old = JobExecutor.getInstance();
        // After destroy, getInstance must build a new instance.
        old.destroy();
        JobExecutor renewed = JobExecutor.getInstance();
        assertNotSame(old, renewed);
        assertEquals("done", runTask(renewed)[1]);
    }
}
