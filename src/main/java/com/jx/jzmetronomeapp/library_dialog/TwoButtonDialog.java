/*
 * Builds a centred 275 by 181 dp dialog with a title, a body text, a left cancel button and a
 * right confirm button, whose labels callers can change after construction. When the builder's
 * view hook runs, it keeps references to the four text views in fields and attaches the click
 * handlers, and the setters write through those fields. Either button first reports its choice to
 * the optional callback, then calls finishDialog, which reports the close and hands off to the
 * inherited finishGeneraDialog.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.databinding.TwoButtonViewBinding;

public class TwoButtonDialog extends CommonDialog {

    /**
     * These are filled only when the view hook runs. Until then they are null and the setters
     * below do nothing.
     */
    private TextView titleTextView;
    private TextView contentTextView;
    private TextView cancelTextView;
    private TextView certainTextView;
    private CallBack callBack;

    public TwoButtonDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        initDialog();
    }

    @Override
    public void initDialog() {
        generalDialog = new GeneralDialog.Builder<TwoButtonViewBinding>()
                .height(UtilsSystem.dp2px(context, 181f))
                .width(UtilsSystem.dp2px(context, 275f))
                .intercept(new GeneralDialog.GeneralDialogEvent<TwoButtonViewBinding>() {
                    @Override
                    public void getView(TwoButtonViewBinding binding) {
                        // Storing the views here lets the public setters change the texts later
                        // without holding the binding.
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
                    }
                })
                .gravity(Gravity.CENTER)
                .layoutId(R.layout.two_button_view)
                .Build(context);
    }

    /**
     * Text passed before the view hook has run is dropped rather than kept for later, so call the
     * setters once the dialog's views exist.
     */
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
     * This is public, so closing from outside sends the same finishDialog notice as a button
     * click. After a click, the callback sees the click method first and this one second.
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
