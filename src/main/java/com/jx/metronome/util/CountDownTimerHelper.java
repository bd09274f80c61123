/*
 * Counts down on the main looper, running onTick once per interval and onFinish when the time is
 * used up. Time is kept as remainingMs plus runningSince, the uptime at which the current running
 * stretch began (-1 while not running). settle folds the elapsed part of that stretch into
 * remainingMs. Nothing runs until resume is called. pause keeps the remaining time, while stop
 * zeroes it, so a later resume does nothing.
 */
package com.jx.metronome.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.jx.jzmetronomeapp.common.utils.TimeUtils;

/**
 * A count-down on the main thread that can be paused and resumed. It is idle until resume().
 */
public class CountDownTimerHelper {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long intervalMs;
    private final Runnable onTick;
    private final Runnable onFinish;
    private long remainingMs;
    private long runningSince = -1;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            settle();
            // The final step calls onFinish instead of onTick.
            if (remainingMs <= 0) {
                remainingMs = 0;
                runningSince = -1;
                onFinish.run();
                return;
            }
            onTick.run();
            // With min, the last wait ends exactly at zero. With 2500 ms total and a 1000 ms
            // interval, ticks fire at 1000 and 2000, and the timer finishes at 2500.
            handler.postDelayed(this, Math.min(intervalMs, remainingMs));
        }
    };

    public CountDownTimerHelper(long totalMs, long intervalMs, Runnable onTick, Runnable onFinish) {
        this.remainingMs = totalMs;
        this.intervalMs = intervalMs;
        this.onTick = onTick;
        this.onFinish = onFinish;
    }

    public void resume() {
        // Ignored while already running, so step is never posted twice, and ignored after the time
        // is used up.
        if (runningSince >= 0 || remainingMs <= 0) {
            return;
        }
        runningSince = SystemClock.uptimeMillis();
        handler.postDelayed(step, Math.min(intervalMs, remainingMs));
    }

    public void pause() {
        if (runningSince < 0) {
            return;
        }
        handler.removeCallbacks(step);
        // settle runs before runningSince is cleared, so time spent running since the last step is
        // still counted.
        settle();
        runningSince = -1;
    }

    public void stop() {
        handler.removeCallbacks(step);
        runningSince = -1;
        remainingMs = 0;
    }

    public long getRemainingTime() {
        if (runningSince < 0) {
            return remainingMs;
        }
        // Works out the live value without changing any state, and never goes below 0.
        return Math.max(0, remainingMs - (SystemClock.uptimeMillis() - runningSince));
    }

    private void settle() {
        if (runningSince >= 0) {
            long now = SystemClock.uptimeMillis();
            remainingMs -= now - runningSince;
            runningSince = now;
        }
    }

    public static String formatMs(long ms) {
        return TimeUtils.formatTimeMMSS(ms);
    }
}
