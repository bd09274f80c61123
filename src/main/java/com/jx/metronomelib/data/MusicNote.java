package com.jx.metronomelib.data;

/**
 * 拍号的分母（以几分音符为一拍）。
 */
public enum MusicNote {
    ONE(1), TWO(2), FOUR(4), EIGHT(8), SIXTEEN(16);

    /** Picker labels, in the order of the constants. */
    public static String[] noteStrArray = {"1", "2", "4", "8", "16"};

    private final int noteValue;

    MusicNote(int noteValue) {
        this.noteValue = noteValue;
    }

    public int getNoteValue() {
        return noteValue;
    }

    /**
     * An unknown value gives the default FOUR.
     */
    public static MusicNote fromValue(int noteValue) {
        for (MusicNote note : values()) {
            if (note.noteValue == noteValue) {
                return note;
            }
        }
        return FOUR;
    }
}
