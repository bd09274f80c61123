/*
 * Maps each instrument sound to the string stored in the sound preference and a Chinese display
 * name, and turns a stored string back into a constant.
 */
package com.jx.metronomelib.data;

import com.jx.metronomelib.preference.PreferenceConstants;

/**
 * 乐器音色。The preference value is the part before "&" in the sp_sound setting.
 */
public enum InstrumentSound {
    /**
     * FAST_BOARD shares its stored value with PreferenceConstants.SOUND_VALUE_FAST_BOARD.
     */
    FAST_BOARD(PreferenceConstants.SOUND_VALUE_FAST_BOARD, "快板"),
    FAST_BOARD_HEAVY("fast_board_heavy", "快板重"),
    DRUM("drum", "鼓"),
    WOODEN_FISH("wooden_fish", "木鱼"),
    WOODPECKER("woodpecker", "啄木鸟"),
    DIDI("didi", "嘀嘀");

    private final String preferenceValue;
    private final String chineseName;

    InstrumentSound(String preferenceValue, String chineseName) {
        this.preferenceValue = preferenceValue;
        this.chineseName = chineseName;
    }

    public String getPreferenceValue() {
        return preferenceValue;
    }

    public String getChineseName() {
        return chineseName;
    }

    /**
     * An unknown value gives the default FAST_BOARD.
     */
    public static InstrumentSound forPreferenceValue(String value) {
        // Scans in declaration order; a null value matches no constant, because equals on a
        // non-null string returns false for null, and so falls back to FAST_BOARD.
        for (InstrumentSound sound : values()) {
            if (sound.preferenceValue.equals(value)) {
                return sound;
            }
        }
        return FAST_BOARD;
    }
}
