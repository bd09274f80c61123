package com.jx.metronome.util;

import android.os.SystemClock;
import android.view.View;

import java.util.function.Consumer;

/**
 * Drops repeated clicks that come within a short window of the last accepted one.
 */
public class Debouncer {

    private static final long WINDOW_MS = 300;

    public static Consumer<View> debounce(Consumer<View> action) {
        long[] last = {Long.MIN_VALUE / 2};
        return view -> {
            long now = SystemClock.uptimeMillis();
            if (now - last[0] >= WINDOW_MS) {
                last[0] = now;
                action.accept(view);
            }
        };
    }

    /**
     * Reads the consumer at click time, so a null or later replaced consumer is no problem.
     */
    public static View.OnClickListener adapt(Consumer<View> consumer) {
        return view -> {
            if (consumer != null) {
                consumer.accept(view);
            }
        };
    }
}
