/*
 * Shows a non-cancelable banner at the top of the screen using the top_view_maikefeng layout. No
 * views are wired, because the view hook is empty.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;

public class TopMaiKeFengDialog extends CommonDialog {

    public TopMaiKeFengDialog(Context context) {
        super(context);
        initDialog();
    }

    @Override
    public void initDialog() {
        // Width -1 and height -2 are Android's MATCH_PARENT and WRAP_CONTENT values, so the banner
        // spans the screen width and is only as tall as its content.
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
                .setCanceledOnTouchOutside(false)
                .layoutId(R.layout.top_view_maikefeng)
                .Build(context);
    }

}
