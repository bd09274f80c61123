/*
 * Gives one 50 ms vibration per beat. The Vibrator is cached in a static field and fetched on the
 * first tick if initVibrator was not called; devices without a vibrator are skipped. API 26 and
 * above use a one-shot effect at default amplitude, while older versions use the plain duration
 * call.
 */
package com.jx.jzmetronomeapp.common.permissions;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * 节拍振动
 */
public class VibratePermissionManager {
    private static final long TICK_MS = 50;
    private static Vibrator vibrator;

    public static void initVibrator(Context context) {
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    //每拍一次短振动
    public static void noticeVibrateMode(Context context) {
        if (vibrator == null) {
            initVibrator(context);
        }
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(TICK_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(TICK_MS);
        }
    }
}
