/*
 * Uses one background thread per start call. stop clears the flag and interrupts that thread. On
 * the last day of a month, the month-end callback fires right after the daily one, in the same
 * poll.
 */
package com.jx.jzmetronomeapp.library_trainutils.trainutils;

import java.util.Calendar;

/**
 * Polls the clock once a second on its own thread and calls the listener on the first poll of
 * each day that lands in the 00:00 minute.
 */
public class MidnightWatcher {

    public interface OnMidnightListener {
        /** 每天零点回调 */
        void onMidnight();
        /** 每月最后一天零点回调 */
        void onMonthEndMidnight();
    }

    private OnMidnightListener listener;
    private volatile boolean running = false;
    private Thread thread;

    public MidnightWatcher(OnMidnightListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A second start while already running is ignored, so only one polling thread runs at a
        // time.
        if (running) return;
        running = true;
        thread = new Thread(() -> {
            // This is local to the thread, so a stop and restart within the 00:00 minute can fire
            // again on the same day.
            int lastFiredDay = -1;
            while (running) {
                try {
                    Calendar now = Calendar.getInstance();
                    int hour = now.get(Calendar.HOUR_OF_DAY);
                    int minute = now.get(Calendar.MINUTE);

                    // 零点判断
                    if (hour == 0 && minute == 0 && now.get(Calendar.DAY_OF_YEAR) != lastFiredDay) {
                        lastFiredDay = now.get(Calendar.DAY_OF_YEAR);
                        // With a null listener, the day is still marked as fired, but nothing is
                        // called.
                        if (listener != null) {
                            listener.onMidnight();

                            // 判断是否为最后一天零点
                            int day = now.get(Calendar.DAY_OF_MONTH);
                            int lastDayOfMonth = now.getActualMaximum(Calendar.DAY_OF_MONTH);
                            // For example, on 30 April the day of month is 30, which equals the
                            // month's actual maximum of 30, so the month-end callback fires.
                            if (day == lastDayOfMonth) {
                                listener.onMonthEndMidnight();
                            }
                        }
                        // 睡眠到下一秒，避免重复触发
                        Thread.sleep(1000);
                    }
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        });
        thread.start();
    }

    public void stop() {
        // The flag is cleared before the interrupt, so the loop ends even if the interrupt arrives
        // while the thread is not sleeping.
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
