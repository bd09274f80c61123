/*
 * Shows a centred two-button dialog, 275 by 196 dp, whose title and button labels can be changed
 * through setters after it is built. Each button reports clickCancel or clickCertain, then
 * finishDialog notifies the callback and closes.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.databinding.SettingAboutDialogBinding;

//关于弹窗dialog
public class SettingAboutDialog extends CommonDialog {
    private CallBack callBack;

    /**
     * These are captured in the binding callback and stay null until it has run.
     */
    private TextView titleTextView;
    private TextView certainTextView;
    private TextView cancelTextView;

    /**
     * Builds the dialog at once; the text setters only take effect after the binding callback has
     * captured the views.
     */
    public SettingAboutDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        initDialog();
    }

    @Override
    public void initDialog() {
        generalDialog = new GeneralDialog.Builder<SettingAboutDialogBinding>().
                height(UtilsSystem.dp2px(context, 196))
                .width(UtilsSystem.dp2px(context, 275))
                .intercept(new GeneralDialog.GeneralDialogEvent<SettingAboutDialogBinding>() {
                    @Override
                    public void getView(SettingAboutDialogBinding binding) {
                        titleTextView = binding.dialogTitleContent;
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
                }).gravity(Gravity.CENTER)
                .layoutId(R.layout.setting_about_dialog)
                .Build(context);

    }
    /**
     * A call made before the view is captured is dropped, not stored for later; the other two
     * setters behave the same way.
     */
    public void setCertainText(String text){
        if (certainTextView!=null){
            certainTextView.setText(text);
        }
    }
    public void setTitleText(String text){
        if (titleTextView!=null){
            titleTextView.setText(text);
        }
    }
    /**
     * Sets the left button's text; that button reports clickCancel.
     */
    public void setCancelTextView(String text){
        if (cancelTextView!=null){
            cancelTextView.setText(text);
        }
    }

    /**
     * For each tap, a callback receives clickCertain or clickCancel and then finishDialog.
     */
    public interface CallBack {
        void clickCertain();

        void clickCancel();

        void finishDialog();
    }


    /**
     * Notifies the callback before the inherited finishGeneraDialog closes the window. Because it
     * is public, a caller that closes the dialog here also triggers its own finishDialog callback.
     */
    public void finishDialog() {
        if (callBack != null) {
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }
}
