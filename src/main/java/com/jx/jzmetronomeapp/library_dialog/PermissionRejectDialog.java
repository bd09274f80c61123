/*
 * Shows a fixed-size, centred dialog that back press and outside touches cannot dismiss, with
 * caller-supplied text and two buttons. Each button first reports its choice through CallBack and
 * then closes through finishDialog, which also notifies the callback. A caller with a non-null
 * callback therefore sees clickSetting or clickCancel, followed by finishDialog.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.databinding.PermissionRejectDialogBinding;

public class PermissionRejectDialog extends CommonDialog {


    private CallBack callBack;
    private String contentText;

    /**
     * The dialog is built at once, so callBack and contentText must be assigned before initDialog
     * runs, because the binding listeners read these fields.
     */
    public PermissionRejectDialog(Context context, CallBack callBack,String contentText) {
        super(context);
        this.callBack = callBack;
        this.contentText=contentText;
        initDialog();
    }


    @Override
    public void initDialog() {
        // Sizes are converted from dp, 275 by 195 here. With setCancelable(false), the two buttons
        // are the only way to leave the dialog.
        generalDialog = new GeneralDialog
                .Builder<PermissionRejectDialogBinding>().
                intercept(new GeneralDialog.GeneralDialogEvent<PermissionRejectDialogBinding>() {
                    @Override
                    public void getView(PermissionRejectDialogBinding binding) {

                        binding.textTitle.setText(contentText);
                        binding.btnAllow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    callBack.clickSetting();
                                }
                                finishDialog();
                            }
                        });

                        binding.btnReject.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack != null) {
                                    callBack.clickCancel();
                                }
                                finishDialog();
                            }
                        });

                    }
                }).width(UtilsSystem.dp2px(context, 275))
                .height(UtilsSystem.dp2px(context, 195))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .gravity(Gravity.CENTER)
                .layoutId(R.layout.permission_reject_dialog)
                .Build(context);
    }


    /**
     * Notifies the callback before the inherited finishGeneraDialog closes the window. A null
     * callback only skips the notification.
     */
    public void finishDialog() {
        if (callBack != null) {
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }


    /**
     * For each button tap, a callback receives one of clickCancel or clickSetting and then
     * finishDialog.
     */
    public interface CallBack {
        void clickCancel();

        void clickSetting();

        void finishDialog();

    }


}
