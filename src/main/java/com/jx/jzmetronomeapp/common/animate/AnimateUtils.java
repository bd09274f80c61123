package com.jx.jzmetronomeapp.common.animate;

import android.view.View;

/**
 * 按键动画
 */
public class AnimateUtils {

    /**
     * Shows a tap on the view, also when it is disabled: pressed and shrunk for duration ms.
     */
    public static void simulateTapping(View view, int duration) {
        view.setPressed(true);
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(duration / 2).withEndAction(() ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(duration / 2).withEndAction(() -> view.setPressed(false)).start()
        ).start();
    }
}
