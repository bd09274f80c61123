/*
 * Wraps a GeneralDialog that subclasses assign to generalDialog; show, hide and finish forward to
 * it and do nothing while it is null.
 */
package com.jx.jzmetronomeapp.common.base.dialog;

import android.content.Context;

/**
 * 虚拟弹窗接口
 */
public abstract class CommonDialog {
    public abstract void initDialog();
    protected Context context;
    protected GeneralDialog<?> generalDialog;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public void showGeneraDialog() {
        if (generalDialog != null) {
            generalDialog.show();
        }
    }

    public void finishGeneraDialog() {
        if (generalDialog != null) {
            generalDialog.dismiss();
            // Dropping the reference after dismiss makes later show or hide calls no-ops until a
            // subclass assigns a new dialog, whereas hide keeps the dialog for reuse.
            generalDialog = null;
        }
    }

    public void hideGeneraDialog() {
        if (generalDialog != null) {
            generalDialog.hide();
        }
    }
}
