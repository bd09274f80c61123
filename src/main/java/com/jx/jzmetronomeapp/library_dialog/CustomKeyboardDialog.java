/*
 * Shows a bottom dialog with an on-screen digit pad for entering an integer between minValue and
 * maxValue inclusive. The field starts out showing currentValue. The first key press, digit or
 * clear, replaces that text entirely, as tracked by haveEdit. After that, digits append up to
 * three characters and clear removes the last one. Save parses the field and shows a toast with
 * the allowed range when the field is empty or the number is out of range. Otherwise it hands the
 * number to clickCertain and closes through finishDialog. The cancel button only closes.
 */
package com.jx.jzmetronomeapp.library_dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.Gravity;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.library_dialog.databinding.CustomKeyboardDialogBinding;

public class CustomKeyboardDialog extends CommonDialog {
    //回调接口
    private CallBack callBack;

    // title
    private String title;
    /**
     * The digit string being built; it starts as the text of currentValue.
     */
    private String curData;
    private int currentValue;
    private int minValue;
    private int maxValue;

    /**
     * Stays false until the first key press; it decides between replacing the shown value and
     * editing it.
     */
    private boolean haveEdit = false;

    /**
     * context is assigned before initDialog because the builder and the toast use it.
     */
    public CustomKeyboardDialog(Context context, String title, int currentValue, int minValue, int maxValue, CallBack callBack){
        super(context);
        this.context = context;
        this.title = title;

        this.currentValue = currentValue;
        curData = ""+currentValue;

        this.minValue = minValue;
        this.maxValue = maxValue;

        this.callBack = callBack;
        initDialog();
    }

    @Override
    public void initDialog(){
        generalDialog = new GeneralDialog.Builder<CustomKeyboardDialogBinding>()
                .intercept((GeneralDialog.GeneralDialogEvent<CustomKeyboardDialogBinding>) binding -> {

                    binding.tvTitle.setText(title);
                    binding.inputEditText.setText(""+currentValue);

                    binding.clearButton.setOnClickListener(view -> {

                        // The first clear wipes the whole starting value, e.g. a shown 120 becomes
                        // empty rather than 12.
                        if(!haveEdit){
                            curData = "";
                            haveEdit = true;
                        }
                        else {
                            // The guard keeps substring from being called with end -1 on an empty
                            // string.
                            if(!curData.isEmpty()){
                                curData = curData.substring(0, curData.length()-1);
                            }
                        }

                        binding.inputEditText.setText(curData);
                    });


                    binding.cancelBtn.setOnClickListener(view -> finishDialog());

                    binding.saveButton.setOnClickListener(view -> {

                        String s = binding.inputEditText.getText().toString();

                        // isEmpty is tested first so parseInt never gets an empty string; e.g.
                        // with range 30 to 250, "300" fails isInRange and the toast reads
                        // 请输入30~250的数字.
                        if(s.isEmpty() || !isInRange(Integer.parseInt(s))) {
                            new UtilsToast(context, "请输入"+minValue+"~"+maxValue+"的数字").show(1000, Gravity.CENTER);

                            return;
                        }

                        if( callBack != null){
                            callBack.clickCertain(Integer.parseInt(s));
                        }

                        finishDialog();
                    });

                    // 数字事件按钮监听
                    binding.button0.setOnClickListener(view -> clickNumberEvent(binding,0));
                    binding.button1.setOnClickListener(view -> clickNumberEvent(binding,1));
                    binding.button2.setOnClickListener(view -> clickNumberEvent(binding,2));
                    binding.button3.setOnClickListener(view -> clickNumberEvent(binding,3));
                    binding.button4.setOnClickListener(view -> clickNumberEvent(binding,4));
                    binding.button5.setOnClickListener(view -> clickNumberEvent(binding,5));
                    binding.button6.setOnClickListener(view -> clickNumberEvent(binding,6));
                    binding.button7.setOnClickListener(view -> clickNumberEvent(binding,7));
                    binding.button8.setOnClickListener(view -> clickNumberEvent(binding,8));
                    binding.button9.setOnClickListener(view -> clickNumberEvent(binding,9));

                })
                .layoutId(R.layout.custom_keyboard_dialog)
                .width(MATCH_PARENT)
                .height(WRAP_CONTENT)
                .gravity(Gravity.BOTTOM)
                .Build(context);
    }


    /**
     * 结束弹窗
     */
    private void finishDialog(){
        if( callBack != null){
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }


    /**
     * Both bounds are inclusive.
     */
    private boolean isInRange(int number){
        return number >= minValue && number <= maxValue;
    }


    /**
     * e.g. starting from 120, pressing 5 gives "5", then 4 and 3 give "543", and a fourth digit is
     * ignored by the length check; a leading 0 is kept, so "07" later parses as 7.
     */
    private void clickNumberEvent(CustomKeyboardDialogBinding binding, int number){
        if(!haveEdit){
            curData = "" + number;
            haveEdit = true;
        }
        else {
            if(curData.length()<3){
                curData += number;
            }
        }

        binding.inputEditText.setText(curData);
    }


    /**
     * 回调接口
     */
    public interface CallBack{

        public void clickCertain(int number);

        public void clickCancel();

        public void finishDialog();
    }
}
