/*
 * Builds a centered, fixed-size permission prompt with allow and reject buttons and forwards the
 * choice to the caller's CallBack. The constructor stores the callback and builds the dialog
 * through initDialog, and showing it is left to the caller. Either button first fires its own
 * callback method (clickSetting or clickCancel) and then finishDialog. finishDialog fires
 * callBack.finishDialog before closing the underlying GeneralDialog.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.databinding.AllFilePermissionAllowDialogBinding;

/**
 * remark: 弹窗工具
 */
public class AllFilePermissionAllowDialog extends CommonDialog {

    /**
     * May be null; every use is null-checked, so the dialog still closes without a listener.
     */
    private CallBack callBack;

    public AllFilePermissionAllowDialog(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        initDialog();
    }

    /**
     * 主动调用初始化弹窗，最后手动调用显示弹窗
     */
    @Override
    public void initDialog() {
        // Back press and outside touches are both disabled, so the two buttons are the only shown
        // ways to close it; width and height are 280 and 297 dp converted to pixels.
        generalDialog = new GeneralDialog.Builder<AllFilePermissionAllowDialogBinding>()
                .intercept(new GeneralDialog.GeneralDialogEvent<AllFilePermissionAllowDialogBinding>() {
                    @Override
                    public void getView(AllFilePermissionAllowDialogBinding dialogBinding) {
                        /*监听事件*/
                        dialogBinding.btnAllow.setOnClickListener(v -> {
                            if (callBack != null) {
                                callBack.clickSetting();
                            }
                            AllFilePermissionAllowDialog.this.finishDialog();
                        });
                        dialogBinding.btnReject.setOnClickListener(v -> {
                            if (callBack != null) {
                                callBack.clickCancel();
                            }
                            AllFilePermissionAllowDialog.this.finishDialog();
                        });

                    }
                })
                .setCancelable(false)//系统放回键拦截
                .setCanceledOnTouchOutside(false)//点击弹窗外部区域是否能消失
                .gravity(Gravity.CENTER)
                .width(UtilsSystem.dp2px(context, 280))
                .height(UtilsSystem.dp2px(context, 297))
                .layoutId(R.layout.all_file_permission_allow_dialog)
                .Build(context);
    }

    public void finishDialog(){
        if(callBack!=null){
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }

    public interface CallBack {
        void clickCancel();
        void clickSetting();
        void finishDialog();
    }
}
