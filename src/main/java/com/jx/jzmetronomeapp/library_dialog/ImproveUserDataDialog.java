/*
 * Shows a bottom-anchored dialog from impove_user_dialog, sized and scaled to the screen, and
 * reports cancel and confirm through CallBack. getView first rescales the inflated root with
 * ViewScaler. It then wires both buttons to forward their click and close through finishDialog.
 * Both the dialog and its close are not cancelable from outside the buttons.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.ViewScaler;
import com.jx.jzmetronomeapp.library_dialog.databinding.ImpoveUserDialogBinding;

/**
 * 说明：完善用户资料弹窗
 */
public class ImproveUserDataDialog extends CommonDialog {

    public interface CallBack {

        void finishDialog();

        void clickCancel();

        void clickCertain();
    }

    /**
     * May be null; each use in this class is checked.
     */
    private CallBack callBack;


    public ImproveUserDataDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        initDialog();
    }

    @Override
    public void initDialog() {

        // The final width and height take the same ViewScaler.getScreenScale factor, multiplied by
        // 690 and 384 respectively. dp2px then converts each product to pixels.
        generalDialog = new GeneralDialog.Builder<>()
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .intercept(new GeneralDialog.GeneralDialogEvent<ImpoveUserDialogBinding>() {
                    @Override
                    public void getView(ImpoveUserDialogBinding binding) {

                        // Uses the same 750 and 1624 arguments as the size computation in the
                        // builder chain.
                        ViewScaler.releaseScaleView(binding.getRoot(), context, 750, 1624);

                        // Click order: clickCancel or clickCertain, then callBack.finishDialog,
                        // then finishGeneraDialog.
                        binding.clickCancel.setOnClickListener(v -> {
                            if (null != callBack) callBack.clickCancel();
                            finishDialog();
                        });

                        binding.clickCertain.setOnClickListener(v -> {
                            if (null != callBack) callBack.clickCertain();
                            finishDialog();
                        });
                    }
                })
                .setCancelable(false)
                .gravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(false)
                .width(UtilsSystem.dp2px(context, ViewScaler.getScreenScale(context, 750, 1624) * 690))
                .height(UtilsSystem.dp2px(context, ViewScaler.getScreenScale(context, 750, 1624) * 384))
                .layoutId(R.layout.impove_user_dialog)
                .Build(context);
    }


    /**
     * The callback hears of the close first, then the underlying dialog is dismissed.
     */
    public void finishDialog() {
        if (null != callBack) callBack.finishDialog();
        finishGeneraDialog();
    }


}
