/*
 * A mutable BPM holder, plus a static clamp to 20..400 used by the tempo views.
 */
package com.jx.metronomelib.data;

/**
 * 每分钟拍数。
 */
public class BPM {
    public static final int MIN_BPM = 20;
    public static final int MAX_BPM = 400;

    private int bpmValue;

    public BPM(int bpmValue) {
        this.bpmValue = bpmValue;
    }

    public int getBpmValue() {
        return bpmValue;
    }

    public void setBpmValue(int bpmValue) {
        this.bpmValue = bpmValue;
    }

    /**
     * Clamps a BPM to MIN_BPM..MAX_BPM.
     */
    public static int checkBPMLegal(int bpm) {
        // For example, 10 becomes 20, 450 becomes 400, and 120 stays 120.
        return Math.max(MIN_BPM, Math.min(MAX_BPM, bpm));
    }
}
