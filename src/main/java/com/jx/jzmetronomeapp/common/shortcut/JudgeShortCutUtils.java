/*
 * Adds or removes one dynamic launcher shortcut with the fixed id SHORTCUT_ID. When shown, it
 * reuses the app's launch intent with the is_need_top_ac_jump extra set, so the launch screen can
 * tell a shortcut start from a normal one. Adding again with the same id updates the existing
 * shortcut. Any exception is printed and otherwise ignored.
 */
package com.jx.jzmetronomeapp.common.shortcut;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.jx.jzmetronomeapp.common.R;

import java.util.Collections;

/**
 * 桌面长按快捷方式“限时优惠”：打开启动页并带上 is_need_top_ac_jump，转到挽留优惠页
 */
public class JudgeShortCutUtils {
    public static final String SHORTCUT_ID = "sale_pay";

    /**
     * Adds the shortcut when isShow, removes it otherwise.
     */
    public static void judgeShortcut(boolean isShow, Context context) {
        try {
            if (!isShow) {
                ShortcutManagerCompat.removeDynamicShortcuts(context, Collections.singletonList(SHORTCUT_ID));
                return;
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // With no launch intent there is nothing to open, so no shortcut is added.
            if (launch == null) {
                return;
            }
            // Shortcut intents must carry an action, so ACTION_MAIN is set explicitly.
            launch.setAction(Intent.ACTION_MAIN);
            launch.putExtra("is_need_top_ac_jump", true);
            ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, SHORTCUT_ID)
                    .setShortLabel("限时优惠")
                    .setIcon(IconCompat.createWithResource(context, R.drawable.small_logo_white_bg))
                    .setIntent(launch)
                    .build();
            ShortcutManagerCompat.addDynamicShortcuts(context, Collections.singletonList(shortcut));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
