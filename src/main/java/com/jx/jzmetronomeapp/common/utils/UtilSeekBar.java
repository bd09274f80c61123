/*
 * Scales sizes to the screen using UtilsSystem measurements: offsetY takes a fraction of the
 * screen height, and TextSize scales a design size against a 720x1280 base.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.content.Context;

public class UtilSeekBar {

    public static float offsetY( Context context,double rate) {

        // For example, rate 0.1 on a 2000-pixel-high screen returns 200.0.
        double depends = UtilsSystem.getScreenHeight(context);
        float offset = (float) (depends * rate);
        return offset;
    }

    /** 字体计算
     * 字号计算规则，
     * 1、以 720*1280 的屏幕像素尺寸为基准
     * 2、算出当前屏幕 宽/720 和 高/1280 ，取两者中的最小值
     * 3、以最小值乘以原本设计的字号，得出匹配当前手机的字号
     *
     * */
    public static int TextSize(Context context, int TextSizeTime) {

        float widthRate = UtilsSystem.getScreenWidth(context) / 720f;
        float heightRate = UtilsSystem.getScreenHeight(context) / 1280f;
        float minRate = Math.min(widthRate, heightRate);
        // On 1080x2400 the rates are 1.5 and 1.875, so a design size of 20 becomes
        // round(20*1.5)=30.
        return Math.round(TextSizeTime * minRate);
    }


}
