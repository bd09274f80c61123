/*
 * Edits the metronome BPM in a digits-only field guarded by an input filter, checks the range 20
 * to 400 on confirm, and hands the value to the callback. A link opens SetTempoDialog with the
 * current text and hides this dialog. It shows again when the tempo dialog returns, with the
 * chosen BPM written into the field. isUseTempo records whether the value came from that tempo
 * dialog. The filter clears it on every edit, the tempo callback sets it after writing, and
 * confirm passes it to BeHaviorConfig as "yes" or null.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.Gravity;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.config.BeHaviorConfig;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.library_dialog.databinding.SetBpmDialogBinding;

/**
 * BPM设置对话框
 */
public class SetBpmDialog extends CommonDialog {
    private CallBack callBack;
    private int curBpm;//当前bpm值
    private boolean isUseTempo = false;//是否使用了节拍术语dialog

    private InputFilterOnlyMax onlyMax;
    /**
     * Set only while the tempo dialog is in use; that dialog's finishDialog callback resets it to
     * null.
     */
    private SetTempoDialog tempoDialog;

    public SetBpmDialog(Context context, int curBpm, CallBack callBack) {
        super(context);
        this.context = context;
        this.curBpm = curBpm;
        this.callBack = callBack;
        // The filter is created before initDialog because the binding callback installs it.
        // Passing the context lets rejected input show a toast.
        onlyMax = new InputFilterOnlyMax(20, 400, context);
        initDialog();
    }

    @Override
    public void initDialog() {
        generalDialog = new GeneralDialog.Builder<SetBpmDialogBinding>().
                intercept((GeneralDialog.GeneralDialogEvent<SetBpmDialogBinding>) mBinding -> {
                    //设置bpm输入框
                    mBinding.editBpm.setText(curBpm + "");
                    mBinding.editBpm.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // The setText above runs before the filters are installed, so curBpm is shown
                    // unfiltered and does not reset isUseTempo.
                    mBinding.editBpm.setFilters(new InputFilter[]{onlyMax});
                    //确定按钮
                    mBinding.btnCertain.setOnClickListener(view -> {
                        if (mBinding.editBpm.getText().toString().equals("")) {
                            UtilsToast toast = new UtilsToast(context, "请在输入框内输入BPM");
                            toast.show(1000, Gravity.CENTER);
                        } else {
                            // The filter only lets numeric results through, so parseInt sees
                            // digits. A value such as "5" still passes the filter but fails the
                            // 20..400 check below.
                            int inputBpm = Integer.parseInt(mBinding.editBpm.getText().toString());
                            if (!onlyMax.isInRange(20, 400, inputBpm)) {
                                UtilsToast toast = new UtilsToast(context, "请输入20~400的数字");
                                toast.show(1000, Gravity.CENTER);
                             } else {
                                BeHaviorConfig.getUserUseTimes("BPM_Speed", isUseTempo ? "yes" : null);
                                if (callBack != null) {
                                    callBack.clickCertain(inputBpm);
                                }
                                finishDialog();
                            }
                        }
                    });
                    //取消按钮
                    mBinding.btnCancel.setOnClickListener(view -> {
                        if (callBack != null) {
                            callBack.clickCancel();
                        }
                        finishDialog();
                    });
                    //进入节拍术语设置界面
                    mBinding.tvGoTempo.setOnClickListener(view -> {
                        // Passes the raw field text; SetTempoDialog treats empty text as 20.
                        tempoDialog = new SetTempoDialog(context, mBinding.editBpm.getText().toString(), new SetTempoDialog.CallBack() {
                            @Override
                            public void clickCancel() {
                                showGeneraDialog();
                            }

                            @Override
                            public void clickCertain(int inputBpm) {
                                mBinding.editBpm.setText(inputBpm + "");
                                // Set after setText, because setText runs the filter, which clears
                                // isUseTempo; the reverse order would lose the flag.
                                isUseTempo = true;
                                showGeneraDialog();
                            }

                            @Override
                            public void finishDialog() {
                                tempoDialog = null;
                            }
                        });
                        tempoDialog.showGeneraDialog();
                        // This dialog is hidden rather than closed, so the tempo dialog's
                        // clickCertain and clickCancel can show it again with its state intact.
                        generalDialog.hide();
                    });

                })
                .layoutId(R.layout.set_bpm_dialog)
                .gravity(Gravity.CENTER)
                .width(UtilsSystem.dp2pxScale(context, 275))
                .height(UtilsSystem.dp2pxScale(context, 199))
                .Build(context);
    }

    private void finishDialog() {
        if (callBack != null) {
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }


    //范围输入过滤器
    public class InputFilterOnlyMax implements InputFilter {
        private int min, max;
        private Context context;

        public InputFilterOnlyMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterOnlyMax(int min, int max, Context context) {
            this.min = min;
            this.max = max;
            this.context = context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Runs on every edit, including programmatic setText, so any change after a tempo
            // choice clears the flag.
            isUseTempo = false;
            try {
                //拼出输入后的结果，结果在0~max范围内则返回null，接受此次输入
                String result = dest.subSequence(0, dstart) + source.toString() +
                        dest.subSequence(dend, dest.length());
                if (result.isEmpty()) {
                    return null;
                }
                int val = Integer.parseInt(result);
                // The lower bound here is 0 rather than min, so partial values such as "3" on the
                // way to "35" are accepted; min is checked on confirm.
                if (isInRange(0, max, val)) {
                    return null;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            //返回空字符，代表不匹配改规则，也就是屏蔽了
            if (context != null) {
                // The toast appears only when the filter was built with a context; the
                // two-argument constructor rejects input silently.
                UtilsToast toast = new UtilsToast(context, "请输入" + min + "~" + max + "的数字");
                toast.show(1000, Gravity.CENTER);
            }
            return "";
        }

        //判断是否在范围内
        private boolean isInRange(int a, int b, int c) {
            return c >= a && c <= b;
        }
    }

    //回调
    public interface CallBack {
        void clickCertain(int inputBpm);

        void clickCancel();

        void finishDialog();
    }
}
