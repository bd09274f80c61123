/*
 * Measures elapsed milliseconds from a single static start stamp, reached through a lazily created
 * singleton. A stamp of 0 means not running.
 */
package com.jx.jzmetronomeapp.library_trainutils.trainutils;

/**
 * 纯 Java 单例计时器
 * 支持开始/停止，返回耗时
 */
public class LevelTimer {

    private static volatile LevelTimer instance;
    private static long startTime;

    private LevelTimer() {
    }

    public static LevelTimer getInstance() {
        if (instance == null) {
            synchronized (LevelTimer.class) {
                if (instance == null) {
                    instance = new LevelTimer();
                }
            }
        }
        return instance;
    }

    /** 开始计时 */
    public void start() {
        startTime = System.currentTimeMillis();
    }

    /** 结束计时并返回耗时（毫秒），调用后自动 reset */
    public long stop() {
        // Calling stop before start returns 0. Otherwise, a start at 1000 and a stop at 4500 gives
        // 3500 and clears the stamp.
        if (startTime == 0) {
            return 0;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        reset();
        return elapsed;
    }

    /** 获取当前耗时，不结束计时 */
    public long getElapsed() {
        if (startTime == 0) {
            return 0;
        }
        return System.currentTimeMillis() - startTime;
    }

    /** 重置计时器 */
    public void reset() {
        startTime = 0;
    }
}
