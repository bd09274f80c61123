/*
 * Maps animation progress 0..1 through an arcsine curve: fastest at both ends, slowest at 0.5.
 */
package com.jx.metronome.animation;

import android.animation.TimeInterpolator;

/**
 * 一种动画差值器，使用反正弦函数实现
 */
public class EieoInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (0.5 + (Math.asin(input * 2 - 1) / Math.PI));
    }
}
