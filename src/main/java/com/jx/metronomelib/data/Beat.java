/*
 * Holds the number of beats per bar as a mutable int, with no check on its range.
 */
package com.jx.metronomelib.data;

/**
 * 每小节拍数（拍号的分子）。
 */
public class Beat {
    private int beatValue;

    public Beat(int beatValue) {
        this.beatValue = beatValue;
    }

    public int getBeatValue() {
        return beatValue;
    }

    public void setBeatValue(int beatValue) {
        this.beatValue = beatValue;
    }
}
