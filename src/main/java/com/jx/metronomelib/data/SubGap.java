package com.jx.metronomelib.data;

import com.jx.metronomelib.R;

/**
 * 子节拍（切分）：每拍分成几个 tick，以及哪些 tick 发声。
 * The index is the option's position in the grid, stored as subType and FileData.subIndex.
 */
public enum SubGap {
    WHOLE_NOTE(1, 0b1),                     // 一拍一响
    TWO_EIGHTH(2, 0b11),                    // 两个八分
    TRIPLET(3, 0b111),                      // 三连音
    FOUR_SIXTEENTH(4, 0b1111),              // 四个十六分
    EIGHTH_TWO_SIXTEENTH(4, 0b1101),        // 前八后十六
    TWO_SIXTEENTH_EIGHTH(4, 0b0111),        // 前十六后八
    DOTTED_EIGHTH_SIXTEENTH(4, 0b1001),     // 附点八分 + 十六分
    SIXTEENTH_DOTTED_EIGHTH(4, 0b0011),     // 十六分 + 附点八分
    SIXTEENTH_EIGHTH_SIXTEENTH(4, 0b1011),  // 切分（十六、八、十六）
    REST_EIGHTH(2, 0b10),                   // 反拍：八分休止 + 八分
    TRIPLET_REST_MIDDLE(3, 0b101),          // 三连音中间休止
    SEXTUPLET(6, 0b111111);                 // 六连音

    /** Icons per option, for each note value (x/1 … x/16); same order as the constants. */
    public static int[] ONE_ARRAY = {
            R.drawable.sub_gap_one_0, R.drawable.sub_gap_one_1, R.drawable.sub_gap_one_2, R.drawable.sub_gap_one_3,
            R.drawable.sub_gap_one_4, R.drawable.sub_gap_one_5, R.drawable.sub_gap_one_6, R.drawable.sub_gap_one_7,
            R.drawable.sub_gap_one_8, R.drawable.sub_gap_one_9, R.drawable.sub_gap_one_10, R.drawable.sub_gap_one_11};
    public static int[] TWO_ARRAY = {
            R.drawable.sub_gap_two_0, R.drawable.sub_gap_two_1, R.drawable.sub_gap_two_2, R.drawable.sub_gap_two_3,
            R.drawable.sub_gap_two_4, R.drawable.sub_gap_two_5, R.drawable.sub_gap_two_6, R.drawable.sub_gap_two_7,
            R.drawable.sub_gap_two_8, R.drawable.sub_gap_two_9, R.drawable.sub_gap_two_10, R.drawable.sub_gap_two_11};
    public static int[] FOUR_ARRAY = {
            R.drawable.sub_gap_four_0, R.drawable.sub_gap_four_1, R.drawable.sub_gap_four_2, R.drawable.sub_gap_four_3,
            R.drawable.sub_gap_four_4, R.drawable.sub_gap_four_5, R.drawable.sub_gap_four_6, R.drawable.sub_gap_four_7,
            R.drawable.sub_gap_four_8, R.drawable.sub_gap_four_9, R.drawable.sub_gap_four_10, R.drawable.sub_gap_four_11};
    public static int[] EIGHT_ARRAY = {
            R.drawable.sub_gap_eight_0, R.drawable.sub_gap_eight_1, R.drawable.sub_gap_eight_2, R.drawable.sub_gap_eight_3,
            R.drawable.sub_gap_eight_4, R.drawable.sub_gap_eight_5, R.drawable.sub_gap_eight_6, R.drawable.sub_gap_eight_7,
            R.drawable.sub_gap_eight_8, R.drawable.sub_gap_eight_9, R.drawable.sub_gap_eight_10, R.drawable.sub_gap_eight_11};
    public static int[] SIXTEEN_ARRAY = {
            R.drawable.sub_gap_sixteen_0, R.drawable.sub_gap_sixteen_1, R.drawable.sub_gap_sixteen_2, R.drawable.sub_gap_sixteen_3,
            R.drawable.sub_gap_sixteen_4, R.drawable.sub_gap_sixteen_5, R.drawable.sub_gap_sixteen_6, R.drawable.sub_gap_sixteen_7,
            R.drawable.sub_gap_sixteen_8, R.drawable.sub_gap_sixteen_9, R.drawable.sub_gap_sixteen_10, R.drawable.sub_gap_sixteen_11};

    private final int subdivision;
    // bit i set: tick i of the beat sounds
    private final int voiceMask;

    SubGap(int subdivision, int voiceMask) {
        this.subdivision = subdivision;
        this.voiceMask = voiceMask;
    }

    /** Ticks per beat. */
    public int getSubdivision() {
        return subdivision;
    }

    /** Whether tick subIndex (0 = the beat itself) of a beat sounds. */
    public boolean isVoiceTick(int subIndex) {
        return (voiceMask >> subIndex & 1) == 1;
    }

    public int getIndex() {
        return ordinal();
    }

    /**
     * An index outside the options gives WHOLE_NOTE.
     */
    public static SubGap fromValue(int index) {
        SubGap[] all = values();
        return index >= 0 && index < all.length ? all[index] : WHOLE_NOTE;
    }
}
