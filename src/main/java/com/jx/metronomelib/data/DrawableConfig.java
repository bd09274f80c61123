/*
 * Picks the small subdivision icon for a file row: the note value chooses one of SubGap's icon
 * arrays, and the subdivision option indexes it.
 */
package com.jx.metronomelib.data;

/**
 * 文件列表中的切分小图标。
 */
public class DrawableConfig {

    /**
     * @param note     note value (1, 2, 4, 8, 16)
     * @param subIndex SubGap index
     */
    public static int getSmallIcon(int note, int subIndex) {
        // An index outside the options becomes WHOLE_NOTE's index 0, so the array read stays in
        // bounds.
        int index = SubGap.fromValue(subIndex).getIndex();
        switch (MusicNote.fromValue(note)) {
            case ONE: return SubGap.ONE_ARRAY[index];
            case TWO: return SubGap.TWO_ARRAY[index];
            case EIGHT: return SubGap.EIGHT_ARRAY[index];
            case SIXTEEN: return SubGap.SIXTEEN_ARRAY[index];
            default: return SubGap.FOUR_ARRAY[index];
        }
    }
}
