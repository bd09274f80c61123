package com.jx.metronomelib.preference;

public class PreferenceConstants {
    /** Preference value of the default instrument, InstrumentSound.FAST_BOARD. */
    public static final String SOUND_VALUE_FAST_BOARD = "fast_board";
}
