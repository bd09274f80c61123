/*
 * Rejects an edit to a number field when the resulting text cannot become a value in [min, max],
 * and shows a toast with the range. Text that is still too small is accepted if typing more digits
 * could reach the range.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;

/**
 * 输入框数值范围限制，超出范围时拒绝输入并提示
 */
public class InputFilterMinMax implements InputFilter {
    private final int min;
    private final int max;
    private final Context context;

    public InputFilterMinMax(int min, int max, Context context) {
        this.min = min;
        this.max = max;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit, by splicing the new characters between
        // the kept parts of dest.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) {
                return null;
            }
            if (value > 0 && canReachRange(value)) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        new UtilsToast(context, "请输入" + min + "-" + max + "之间的数值").show(1000, Gravity.CENTER);
        return "";
    }

    private boolean canReachRange(long value) {
        long low = value;
        long high = value;
        // Each extra digit widens the reachable span. With min 40 and max 300, typing 5 gives
        // 5..5, then 50..59, which meets min, so the result is true; typing 500 exceeds max at
        // once and gives false.
        while (low <= max) {
            if (high >= min) {
                return true;
            }
            low = low * 10;
            high = high * 10 + 9;
        }
        return false;
    }
}
