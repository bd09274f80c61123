/*
 * Shows a permission explanation as an AlertDialog pinned near the top of the screen, with an
 * icon, a title and detail text from a shared layout. create must run before show,
 * setCanceledOnTouchOutside or setCancelable, because those use the dialog without a null check.
 * hide keeps the dialog for reuse. finish dismisses it and drops it, so a new create is needed
 * afterwards.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jx.jzmetronomeapp.common.R;

public class PermissionFloatDialog {

    private AlertDialog floatDialog;
    private final Activity activity;

    public PermissionFloatDialog(Activity activity) {
        this.activity = activity;
    }

    public void create(int iconRes, String permissionDetail, String permissionTitle) {
        floatDialog = new AlertDialog.Builder(activity).create();
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_common_permission, null);
        floatDialog.setView(v);

        ImageView ivPermissionImg = v.findViewById(R.id.iv_permission_logo);
        ivPermissionImg.setBackgroundResource(iconRes);

        TextView tvPermissionTitle = v.findViewById(R.id.tv_permission_title);
        // A null title or detail leaves the layout's own text in place.
        if (permissionTitle != null) {
            tvPermissionTitle.setText(permissionTitle);
        }
        TextView tvPermissionContent = v.findViewById(R.id.tv_permission_content);
        if (permissionDetail != null) {
            tvPermissionContent.setText(permissionDetail);
        }
    }

    public void show() {
        floatDialog.show();

        // The window is adjusted after show(): dim 0.8, top gravity, 50 px down from the top, and
        // width equal to the screen width divided by 1.05 (for example, 1080 px gives 1028).
        Window currentWindow = floatDialog.getWindow();
        currentWindow.setDimAmount(0.8f);
        currentWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = currentWindow.getAttributes();
        params.x = 0;
        params.y = 50;
        int deviceWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels / 1.05);
        params.width = deviceWidth;
        currentWindow.setAttributes(params);
    }

    public void hide() {
        if (floatDialog != null) floatDialog.hide();
    }

    public void finish() {
        if (floatDialog != null) {
            floatDialog.dismiss();
            floatDialog = null;
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        floatDialog.setCanceledOnTouchOutside(cancel);
    }

    public void setCancelable(boolean cancel) {
        floatDialog.setCancelable(cancel);
    }
}
