package com.jx.jzmetronomeapp.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jx.jzmetronomeapp.common.data.IntentData;

/**
 * 构建页面跳转的 Intent
 */
public class IntentHelper {

    /**
     * An Intent for cls carrying the extras of data; a null cls gives an Intent with no target.
     * A context that is not an Activity starts it in a new task.
     */
    public static Intent buildIntent(Context context, Class<?> cls, IntentData data) {
        Intent intent = cls == null ? new Intent() : new Intent(context, cls);
        if (data != null) {
            intent.putExtras(data.getExtras());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
