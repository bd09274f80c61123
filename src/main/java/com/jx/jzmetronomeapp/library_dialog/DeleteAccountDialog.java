/*
 * Shows a fixed-size, centered two-button dialog from the delete_account_dialog layout and reports
 * the choice through CallBack. The constructor stores the callback before calling initDialog, so
 * the click handlers wired in getView can reach it. getView also keeps the title and both button
 * TextViews, which lets the set*Text methods change their text afterwards. Either button forwards
 * its click and then closes through finishDialog.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.databinding.DeleteAccountDialogBinding;

/**
 * 说明：注销账号弹窗
 */
public class DeleteAccountDialog extends CommonDialog {

    /**
     * May be null; every use in this class is guarded.
     */
    private CallBack callBack;
    /**
     * These TextViews stay null until getView stores them, and the setters below do nothing while
     * they are null.
     */
    private TextView certainTextView;
    private TextView titleTextView;
    private TextView cancelTextView;

    public DeleteAccountDialog(Context context,CallBack callBack) {
        super(context);
        this.callBack = callBack;
        initDialog();
    }

    @Override
    public void initDialog() {
        // Requests a 275 by 196 dp window converted to pixels, with cancel and outside-touch
        // cancel both turned off, leaving the two buttons to close it.
        generalDialog = new GeneralDialog.Builder<>()
                .height(UtilsSystem.dp2px(context, 196))
                .width(UtilsSystem.dp2px(context, 275))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .intercept(new GeneralDialog.GeneralDialogEvent<DeleteAccountDialogBinding>() {
                    @Override
                    public void getView(DeleteAccountDialogBinding binding) {
                        titleTextView = binding.dialogTitleContent;
                        cancelTextView = binding.dialogLeftBtnTwoStyle;
                        certainTextView = binding.dialogRightBtnTwoStyle;
                        // Click order: clickCancel, then callBack.finishDialog, then the
                        // underlying dialog closes through finishGeneraDialog.
                        binding.dialogLeftBtnTwoStyle.setOnClickListener(v -> {
                            if (null != callBack) callBack.clickCancel();
                            finishDialog();
                        });

                        binding.dialogRightBtnTwoStyle.setOnClickListener(v -> {
                            if (null != callBack) callBack.clickCertain();
                            finishDialog();
                        });
                    }
                })
                .gravity(Gravity.CENTER)
                .layoutId(R.layout.delete_account_dialog)
                .Build(context);
    }




    public void setCertainText(String value) {
        if (null != certainTextView) certainTextView.setText(value);
    }

    public void setTitleText(String text) {
        if (null != titleTextView) titleTextView.setText(text);
    }

    public void setCancelTextView(String text) {
        if (null != cancelTextView) cancelTextView.setText(text);
    }

    public interface CallBack {

        void clickCancel();

        void clickCertain();

        void finishDialog();
    }

    /**
     * The callback is notified before finishGeneraDialog, so the listener hears of the close
     * first.
     */
    public void finishDialog() {
        if (null != callBack) callBack.finishDialog();
        finishGeneraDialog();
    }


}
