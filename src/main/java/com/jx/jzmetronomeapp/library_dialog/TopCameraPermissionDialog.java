/*
 * Shows a static full-width banner pinned to the top of the screen, inflated from
 * top_view_camera_dialog with a transparent dim style from the common module. The view hook is
 * empty, so nothing in the layout is wired. Cancel and outside touches are off, so closing it is
 * left to the caller.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;

public class TopCameraPermissionDialog extends CommonDialog {

    public TopCameraPermissionDialog(Context context) {
        super(context);
        initDialog();
    }

    @Override
    public void initDialog() {
        generalDialog = new GeneralDialog.Builder()
                .intercept(new GeneralDialog.GeneralDialogEvent() {
                    @Override
                    public void getView(Object o) {

                    }
                })
                .width(-1)
                .height(-2)
                .gravity(Gravity.TOP)
                .setCancelable(false)
                .setStyle(com.jx.jzmetronomeapp.common.R.style.dialog_transparent_dim)
                .setCanceledOnTouchOutside(false)
                .layoutId(R.layout.top_view_camera_dialog)
                .Build(context);
    }
}
