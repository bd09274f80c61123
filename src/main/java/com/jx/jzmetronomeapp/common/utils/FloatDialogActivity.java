/*
 * Activity that shows a centered hint naming the system setting to enable, and closes when tapped.
 * openAFloatDialog starts it with a boolean extra that picks the overlay-permission text or the
 * all-files-access text; a missing extra gives the all-files text.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 打开系统设置页后浮在其上的操作提示，点击关闭
 */
public class FloatDialogActivity extends Activity {
    private static final String IS_FLOAT_PERMISSION = "is_float_permission";

    /**
     * isFloatPermission: true for the overlay permission page, false for all-files access.
     */
    public static void openAFloatDialog(Activity activity, boolean isFloatPermission) {
        Intent intent = new Intent(activity, FloatDialogActivity.class);
        intent.putExtra(IS_FLOAT_PERMISSION, isFloatPermission);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        // 16 dp is converted to pixels so the padding keeps the same physical size across screen
        // densities.
        int padding = UtilsSystem.dp2px(this, 16);
        hint.setPadding(padding, padding, padding, padding);
        hint.setGravity(Gravity.CENTER);
        hint.setText(getIntent().getBooleanExtra(IS_FLOAT_PERMISSION, false)
                ? "请在列表中找到本应用，开启“显示在其他应用的上层”"
                : "请在列表中找到本应用，开启“所有文件访问权限”");
        hint.setOnClickListener(v -> finish());
        setContentView(hint);
    }
}
