/*
 * A cancel/confirm prompt built on the two_button_view_max_lines layout, 275 by 196 dp and
 * centred. The view hook, given as a lambda, captures the title, body and two button text views
 * into fields and wires the clicks. Each click calls the optional callback's choice method, then
 * finishDialog, which sends the close notice before the inherited finishGeneraDialog.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.databinding.TwoButtonViewMaxLinesBinding;

public class TwoButtonMaxLinesDialog extends CommonDialog {

    private TextView titleTextView;
    private TextView contentTextView;
    private TextView cancelTextView;
    private TextView certainTextView;
    private CallBack callBack;

    public TwoButtonMaxLinesDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        initDialog();
    }

    @Override
    public void initDialog() {
        generalDialog = new GeneralDialog.Builder<TwoButtonViewMaxLinesBinding>()
                .height(UtilsSystem.dp2px(context, 196f))
                .width(UtilsSystem.dp2px(context, 275f))
                .intercept((GeneralDialog.GeneralDialogEvent<TwoButtonViewMaxLinesBinding>) binding -> {
                    // These fields stay null until this hook runs, which is why each setter checks
                    // for null and ignores text that was set earlier.
                    titleTextView = binding.dialogTitleContent;
                    contentTextView = binding.dialogTitleContent2;
                    cancelTextView = binding.dialogLeftBtnTwoStyle;
                    certainTextView = binding.dialogRightBtnTwoStyle;
                    binding.dialogLeftBtnTwoStyle.setOnClickListener(view -> {
                        if (callBack != null) {
                            callBack.clickCancel();
                        }
                        finishDialog();
                    });
                    binding.dialogRightBtnTwoStyle.setOnClickListener(view -> {
                        if (callBack != null) {
                            callBack.clickCertain();
                        }
                        finishDialog();
                    });
                })
                .gravity(Gravity.CENTER)
                .layoutId(R.layout.two_button_view_max_lines)
                .Build(context);
    }

    public void setCertainText(String string) {
        if (certainTextView != null) {
            certainTextView.setText(string);
        }
    }

    public void setTitleText(String string) {
        if (titleTextView != null) {
            titleTextView.setText(string);
        }
    }

    public void setContentText(String string) {
        if (contentTextView != null) {
            contentTextView.setText(string);
        }
    }

    public void setCancelTextView(String string) {
        if (cancelTextView != null) {
            cancelTextView.setText(string);
        }
    }

    /**
     * Public, so a caller can close the dialog with the same callback notice that a button click
     * sends. A click produces clickCancel or clickCertain first, then finishDialog.
     */
    public void finishDialog() {
        if (callBack != null) {
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }

    public interface CallBack {
        //点击取消按钮
        void clickCancel();

        //点击确定按钮
        void clickCertain();

        void finishDialog();

    }
}
