package com.jx.metronomelib.data;

import com.jx.metronomelib.R;

/**
 * 人声报数。The preference value is the part after "&" in the sp_sound setting.
 */
public enum HumanVoice {
    WOMAN("woman", "女声", R.drawable.human_voice_woman),
    MAN("man", "男声", R.drawable.human_voice_man);

    private final String preferenceValue;
    private final String chineseName;
    private final int iconRes;

    HumanVoice(String preferenceValue, String chineseName, int iconRes) {
        this.preferenceValue = preferenceValue;
        this.chineseName = chineseName;
        this.iconRes = iconRes;
    }

    public String getPreferenceValue() {
        return preferenceValue;
    }

    public String getChineseName() {
        return chineseName;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * An unknown value, such as "null", gives null: no voice.
     */
    public static HumanVoice forPreferenceValue(String value) {
        for (HumanVoice voice : values()) {
            if (voice.preferenceValue.equals(value)) {
                return voice;
            }
        }
        return null;
    }
}
