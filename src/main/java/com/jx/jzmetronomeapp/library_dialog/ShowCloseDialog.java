/*
 * Builds a fixed-size centred confirmation dialog that shows a caller-supplied title above a
 * cancel button and a confirm button. The constructor stores the callback and the title before it
 * calls initDialog, because the view hook reads both fields when it wires the layout. Each button
 * reports its own choice to the callback, then goes through finishDialog, which sends a closing
 * notice before handing off to the inherited finishGeneraDialog.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.databinding.ShowAllCloseDialogBinding;

public class ShowCloseDialog extends CommonDialog {

    private CallBack callBack;
    private String textTitle;

    public ShowCloseDialog(Context context, CallBack callBack, String textTitle) {
        super(context);
        this.callBack = callBack;
        this.textTitle = textTitle;
        initDialog();
    }

    @Override
    public void initDialog() {
        // The back key and outside touches are turned off, so the two buttons are the only exits
        // this dialog itself offers. The 295 by 166 dp size is converted to pixels for the current
        // screen.
        generalDialog = new GeneralDialog.Builder<ShowAllCloseDialogBinding>()
                .intercept(new GeneralDialog.GeneralDialogEvent<ShowAllCloseDialogBinding>() {
                    @Override
                    public void getView(ShowAllCloseDialogBinding binding) {
                        binding.textTitle.setText(textTitle);
                        binding.deleteCancel.setOnClickListener(view -> {
                            callBack.clickCancel();
                            finishDialog();
                        });

                        binding.btnFileCenntain.setOnClickListener(view -> {
                            callBack.clickCertain();
                            finishDialog();
                        });
                    }
                })
                .height(UtilsSystem.dp2px(context, 166f))
                .width(UtilsSystem.dp2px(context, 295f))
                .gravity(Gravity.CENTER)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .layoutId(R.layout.show_all_close_dialog)
                .Build(context);
    }

    /**
     * Runs after either button's own callback, so one click gives two calls in order, for example
     * clickCancel and then finishAllDialog.
     */
    public void finishDialog() {
        if (callBack != null) {
            callBack.finishAllDialog();
        }
        finishGeneraDialog();
    }

    public interface CallBack {
        //点击取消按钮
        void clickCancel();

        //点击确定按钮
        void clickCertain();

        //弹窗关闭时回调
        void finishAllDialog();

    }
}
