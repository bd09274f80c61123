/*
 * Shows a centered dialog where the user types a custom countdown time into a number-only field
 * whose filter is built with the bounds 1 and 300. The right button rejects an empty field with a
 * toast. Otherwise it stores the number in SharedPreferences under "count_down_customize", calls
 * clickCertain, and closes. The left button calls clickCancel and closes. The binding callback
 * copies the field into edView so that the show listener, registered after Build, can focus it and
 * open the soft keyboard. Both close paths go through finishDialog, which tells the callback
 * before dismissing.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.utils.InputFilterMinMax;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.library_dialog.databinding.CountDownCustomizeDialogBinding;

public class CountDownCustomizeDialog extends CommonDialog {

    //回调接口
    private CallBack callBack;
    /**
     * Assigned inside the binding callback; the show listener checks for null in case that
     * callback has not run.
     */
    private EditText edView = null;

    private int customTime;

    /**
     * initDialog runs last, so callBack must already be assigned when the button listeners are
     * created.
     */
    public CountDownCustomizeDialog(Context context, int customTime, CallBack callBack){
        super(context);
        this.callBack = callBack;
        this.customTime = customTime;
        initDialog();
    }

    @Override
    public void initDialog(){
        generalDialog = new GeneralDialog.Builder<CountDownCustomizeDialogBinding>()
                .intercept(new GeneralDialog.GeneralDialogEvent<CountDownCustomizeDialogBinding>() {
                    @Override
                    public void getView(CountDownCustomizeDialogBinding binding) {


                        // The cancel callback fires before finishDialog, so the owner sees
                        // clickCancel before its finishDialog notification.
                        binding.dialogLeftBtnTwoStyle.setOnClickListener(view -> {
                            if( callBack != null){
                                callBack.clickCancel();
                            }
                            finishDialog();
                        });






                        // 设置为数字输入类型
                        binding.editCustomTime.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // 设置输入过滤器，限制输入范围
                        binding.editCustomTime.setFilters(new InputFilter[]{new InputFilterMinMax(1, 300, context)});

                        // Kept in a field because the show listener is registered outside this
                        // callback and still needs this view.
                        CountDownCustomizeDialog.this.edView = binding.editCustomTime;

                        binding.dialogRightBtnTwoStyle.setOnClickListener(view -> {

                            // The empty check must come before Integer.valueOf below, which throws
                            // NumberFormatException on an empty string.
                            if( binding.editCustomTime.getText().toString().equals("")){
                                new UtilsToast(context, "请在输入框内输入时间").show(1000, Gravity.CENTER);
                                return;
                            }

                            // The value is saved before clickCertain so the caller can read the
                            // new time back from preferences inside that callback.
                            SharedPreferencesConfig.getInstance().putIntValue("count_down_customize", Integer.valueOf(binding.editCustomTime.getText().toString()));

                            if(callBack != null){
                                callBack.clickCertain();
                            }

                            finishDialog();

                        });

                    }
                }).gravity(Gravity.CENTER)
                .width(UtilsSystem.dp2pxScale(context,276))
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .layoutId(R.layout.count_down_customize_dialog)
                .Build(context);





        // 打开软键盘
        generalDialog.setOnShowListener(dialog -> {
            if( edView != null){
                edView.requestFocus();

                // Clearing both flags makes the dialog window focusable and able to talk to the
                // input method, which showSoftInput needs to display the keyboard.
                generalDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edView, InputMethodManager.SHOW_IMPLICIT);
            }
        });


    }


    /**
     * 结束弹窗
     */
    public void finishDialog(){
        // The callback is notified first, then the underlying general dialog is closed.
        if( callBack != null){
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }

    /**
     * 回调接口
     */
    public interface CallBack{

        public void clickCertain();

        public void clickCancel();

        public void finishDialog();
    }



}
