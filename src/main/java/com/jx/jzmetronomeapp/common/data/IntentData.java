/*
 * Holds one Bundle of extras, created once and returned by reference.
 */
package com.jx.jzmetronomeapp.common.data;

import android.os.Bundle;

/**
 * 页面跳转时携带的参数
 */
public class IntentData {
    private final Bundle extras = new Bundle();

    public Bundle getExtras() {
        return extras;
    }
}
