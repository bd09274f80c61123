package com.jx.metronomelib.data;

/**
 * 自动加速设置：从 start 开始，每 intervalSec 秒加 step，到 max 为止。
 */
public class AutoBpmConfig {
    public static int intervalSec;
    public static int step;
    public static int start;
    public static int max;
}
