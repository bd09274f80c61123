/*
 * Builds a fixed-size confirmation dialog with a cancel button and an OK button on top of
 * CommonDialog, and reports the user's choice to an optional CallBack. The constructor stores the
 * context and the callback, then builds the window at once, so the dialog is ready as soon as it
 * is constructed. Each button first reports its own event, then goes through a shared close path
 * that reports finishDialog and closes the window.
 */
package com.jx.jzmetronomeapp.common.good;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.jx.jzmetronomeapp.common.R;
import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.databinding.GoodDialogViewBinding;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;

public class GoodGeneraDialog extends CommonDialog {
    private final GoodGeneraDialog.CallBack callBack;

    /**
     * The context field is assigned before initDialog because the builder needs it for the dp
     * conversion and for Build.
     */
    public GoodGeneraDialog(Context context, GoodGeneraDialog.CallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        initDialog();
    }

    @Override
    public void initDialog() {
        // Fixed 280 x 248 dp window, centered. On API 26 and later it uses the application
        // overlay window type, and on older systems the phone type.
        generalDialog = new GeneralDialog.Builder<GoodDialogViewBinding>()
                .layoutId(R.layout.good_dialog_view)
                .intercept((GeneralDialog.GeneralDialogEvent<GoodDialogViewBinding>) binding -> {
                    // These listeners are attached inside the builder's intercept step. A null
                    // callback only skips the notification, and the dialog still closes.
                    binding.btnPleaseCancel.setOnClickListener(view -> {
                        if (callBack != null) {
                            callBack.clickCancel();
                        }
                        finishDialog();
                    });
                    binding.btnPleaseOk.setOnClickListener(view -> {
                        if (callBack != null) {
                            callBack.clickCertain();
                        }
                        finishDialog();
                    });
                })
                .width(UtilsSystem.dp2px(context, 280))
                .height(UtilsSystem.dp2px(context, 248))
                .setCancelable(false)//是否可返回
                .setCanceledOnTouchOutside(true)//点击外部是否可取消

                .gravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE)
                .Build(context);
    }

    /**
     * Shared close path for both buttons. The callback's finishDialog comes after clickCancel or
     * clickCertain, and the inherited finishGeneraDialog runs last.
     */
    private void finishDialog() {
        if (callBack != null) {
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }

    /**
     * For one button press the events arrive in order: clickCancel or clickCertain first, then
     * finishDialog.
     */
    public interface CallBack {
        void clickCancel();

        void clickCertain();

        void finishDialog();
    }
}
