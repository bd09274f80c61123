/*
 * Shows a bottom sheet of tempo terms as radio buttons, each labelled with its names and BPM
 * range, with the term for the starting BPM pre-checked. Confirm sends the checked term's minimum
 * BPM to clickCertain, and cancel sends clickCancel. Both then call finishDialog, which notifies
 * the callback and closes.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.databinding.TempoTermDialogBinding;
import com.jx.metronomelib.data.TempoTerm;

/**
 * 底部弹出式对话框,bpm对应的节拍术语
 */
public class SetTempoDialog extends CommonDialog {
    /**
     * Holds the starting BPM, which is 20 when the given text is null or empty.
     */
    private int dialogSetBpm;//需要显示该速度下对应的速度术语
    private CallBack callBack;

    //radioButton控件id
    int[] idArray = {
            R.id.rb_Grava,
            R.id.rb_Largo,
            R.id.rb_Lento,
            R.id.rb_Adagio,
            R.id.rb_Larghetto,
            R.id.rb_Andante,
            R.id.rb_Andantino,
            R.id.rb_Moderato,
            R.id.rb_Allegretto,
            R.id.rb_Allegro,
            R.id.rb_Vivace,
            R.id.rb_Presto,
            R.id.rb_Prestissimo};
    //TEMPO_TERMS数据
    TempoTerm[] terms = TempoTerm.values();

    public SetTempoDialog(Context context, String bpmEdititText, CallBack callBack) {
        super(context);
        this.context = context;
        if (bpmEdititText == null || bpmEdititText.isEmpty()) {
            dialogSetBpm = 20;
        } else {
            // The text is parsed as-is, so it must be an integer string; SetBpmDialog supplies it
            // from its digits-only field.
            dialogSetBpm = Integer.parseInt(bpmEdititText);
        }
        this.callBack = callBack;
        initDialog();
    }

    @Override
    public void initDialog() {
        generalDialog = new GeneralDialog.Builder<TempoTermDialogBinding>()
                .intercept((GeneralDialog.GeneralDialogEvent<TempoTermDialogBinding>) binding -> {
                    //初始化radioGroup
                    for (int i = 0; i < idArray.length; i++) {
                        final TempoTerm term = terms[i];
                        RadioButton rb = binding.getRoot().findViewById(idArray[i]);
                        // The label follows "%s %s %d-%d": English name, Chinese name, then the
                        // range, so a term spanning 40 to 60 ends in "40-60".
                        rb.setText(String.
                                format("%s %s %d-%d", term.getEnglish(), term.getChinese(), term.getMinBpm(), term.getMaxBpm()));
                        // The term is stored as the button's tag so confirm can recover it from
                        // whichever button is checked.
                        rb.setTag(term);
                        // A button is checked only when its term equals
                        // TempoTerm.fromBpm(dialogSetBpm).
                        if (term == TempoTerm.fromBpm(dialogSetBpm)) {
                            rb.setChecked(true);
                        }
                    }
                    //确定按钮
                    binding.btnCertain.setOnClickListener(view -> {
                        if (callBack != null) {
                            //radioGroup 获取选中的radioBtn对象
                            View radioButton = binding.all.findViewById(binding.all.getCheckedRadioButtonId());
                            //获取对应tag绑定的bpm数据
                            int tempoBpm = ((TempoTerm) radioButton.getTag()).getMinBpm();
                            callBack.clickCertain(tempoBpm);
                        }
                        finishDialog();
                    });

                    //取消按钮
                    binding.btnCancel.setOnClickListener(view -> {
                        if (callBack != null) {
                            callBack.clickCancel();
                        }
                        finishDialog();
                    });

                })
                .layoutId(R.layout.tempo_term_dialog)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(UtilsSystem.dp2pxScale(context, 673))
                .gravity(Gravity.BOTTOM)
                .Build(context);
    }

    /**
     * Notifies the callback before closing; SetBpmDialog uses this notification to drop its
     * reference to this dialog.
     */
    private void finishDialog() {
        if (callBack != null) {
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }

    //回调
    public interface CallBack {
        void clickCertain(int tempBpm);

        void clickCancel();

        void finishDialog();
    }

}
