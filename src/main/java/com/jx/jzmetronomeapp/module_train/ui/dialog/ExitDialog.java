/*
 * Wraps a TwoButtonDialog built with the caller's callback, setting its title and content at
 * construction; showDialog and finishDialog forward to the dialog's show and finish calls.
 */
package com.jx.jzmetronomeapp.module_train.ui.dialog;

import android.content.Context;

import com.jx.jzmetronomeapp.library_dialog.TwoButtonDialog;

public class ExitDialog {
    private TwoButtonDialog twoButtonDialog;

    public ExitDialog(Context context,String title,String content,TwoButtonDialog.CallBack callBack) {
        twoButtonDialog = new TwoButtonDialog(context,callBack);
        twoButtonDialog.setTitleText(title);
        twoButtonDialog.setContentText(content);
    }


    public void showDialog() {
        if (twoButtonDialog!=null) {
            twoButtonDialog.showGeneraDialog();
        }
    }

    public void finishDialog() {
        if (twoButtonDialog!=null) {
            twoButtonDialog.finishGeneraDialog();
        }

    }
}
