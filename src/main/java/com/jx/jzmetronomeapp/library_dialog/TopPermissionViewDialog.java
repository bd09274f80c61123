/*
 * Shows the top_view_dialog layout as a full-width, content-height banner at the top of the
 * screen. The empty view hook leaves the layout unwired. With the back key and outside touches
 * disabled, the dialog stays up until the code that holds it closes it.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;

public class TopPermissionViewDialog extends CommonDialog {

    public TopPermissionViewDialog(Context context) {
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
                .setCanceledOnTouchOutside(false)
                .layoutId(R.layout.top_view_dialog)
                .Build(context);
    }
}
