/*
 * Lets the user set up an automatic tempo ramp from four values: seconds per step, BPM added per
 * step, start BPM and maximum BPM. The values are loaded from SharedPreferencesConfig in the
 * constructor. They are edited through plus and minus buttons, a numeric keyboard dialog, or tap
 * tempo for start and max. Every change goes through updateText, which recomputes the estimated
 * time to reach the maximum and hides the confirm button while the settings are invalid.
 * Confirming writes all four values back to the same preference keys, passes them to the CallBack
 * and closes the dialog.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.base.dialog.GeneralDialog;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.databinding.AutoSpeedDialogBinding;
import com.jx.metronomelib.data.BPM;

public class AutoSpeedDialog extends CommonDialog {
    private CallBack callBack;
    private CustomKeyboardDialog customKeyboardDialog = null;
    /**
     * The cur* fields are the working values; their initializers match the preference defaults,
     * and the constructor overwrites them before initDialog reads them.
     */
    private int curSecond = 60;
    private int curPerBpm = 10;
    /**
     * Time of the previous start-BPM tap; 0 means no tap yet, so the first tap only records the
     * time.
     */
    private long lastTapTime_start = 0; //上次按下按钮的时间
    private int curStartBpm = 20;
    /**
     * Same role as lastTapTime_start, but for the max-BPM tap button.
     */
    private long lastTapTime_max = 0;
    private int curMaxBpm = 400;

    public AutoSpeedDialog(Context context, CallBack callBack) {
        super(context);
        // context is set before initDialog, which uses it to build the dialog and to convert the
        // 445 dp height.
        this.context = context;
        curSecond = SharedPreferencesConfig.getInstance().getIntValue("speed_per_second", 60);
        curPerBpm = SharedPreferencesConfig.getInstance().getIntValue("speed_per_bpm", 10);
        curStartBpm = SharedPreferencesConfig.getInstance().getIntValue("speed_start_bpm", 20);
        curMaxBpm = SharedPreferencesConfig.getInstance().getIntValue("speed_max_bpm", 400);
        this.callBack = callBack;
        initDialog();

    }

    @Override
    public void initDialog() {
        generalDialog = new GeneralDialog.Builder<AutoSpeedDialogBinding>().intercept((GeneralDialog.GeneralDialogEvent<AutoSpeedDialogBinding>) mBinding -> {
            /*监听事件*/
            mBinding.btnCancel.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.clickCancel();
                }
                finishDialog();
            });
            mBinding.btnCertain.setOnClickListener(v -> {
                // Saving runs only while the button is visible, and updateText hides it whenever
                // start exceeds max or a step value is not positive, so invalid settings are not
                // stored.
                if (mBinding.btnCertain.getVisibility() == View.VISIBLE) {
                    SharedPreferencesConfig.getInstance().putIntValue("speed_per_second", curSecond);
                    SharedPreferencesConfig.getInstance().putIntValue("speed_per_bpm", curPerBpm);
                    SharedPreferencesConfig.getInstance().putIntValue("speed_start_bpm", curStartBpm);
                    SharedPreferencesConfig.getInstance().putIntValue("speed_max_bpm", curMaxBpm);
                    if (callBack != null) {
                        callBack.clickCertain(curSecond, curPerBpm, curStartBpm, curMaxBpm);
                    }
                    finishDialog();
                }
            });
            // All four init methods attach their listeners first; updateText runs last so the
            // estimate and button state reflect the loaded values.
            initSecondEvent(mBinding);
            initPerBpmEvent(mBinding);
            initStartBpmEvent(mBinding);
            initMaxBpmEvent(mBinding);
            updateText(mBinding);
        })
                .layoutId(R.layout.auto_speed_dialog)
                .width(WindowManager.LayoutParams.MATCH_PARENT)
                .height(UtilsSystem.dp2pxScale(context, 445))
                .gravity(Gravity.BOTTOM)
                .Build(context);
    }

    /**
     * Calls callBack.finishDialog before closing, so the caller hears of the close after
     * clickCancel or clickCertain.
     */
    private void finishDialog() {
        if (callBack != null) {
            callBack.finishDialog();
        }
        finishGeneraDialog();
    }

    private void initSecondEvent(AutoSpeedDialogBinding mBinding) {
        mBinding.tvSecond.setText(curSecond + "");
        mBinding.ivSubSecond.setOnClickListener(v -> {
            // Seconds per step stays within 1..999 through the buttons, and the keyboard dialog
            // below is given the same bounds.
            if (curSecond > 1) {
                curSecond -= 1  ;
                updatePerSecondAndText(mBinding);
            }
        });
        mBinding.ivAddSecond.setOnClickListener(v -> {
            if (curSecond < 999) {
                curSecond += 1;
                updatePerSecondAndText(mBinding);
            }
        });
        mBinding.tvSecond.setOnClickListener(v -> {
            // Each keyboard callback clears customKeyboardDialog, whether the value was confirmed,
            // the keyboard was cancelled or it was closed.
            initKeyboardDialog("请输入（秒）", curSecond, 1, 999, new CustomKeyboardDialog.CallBack() {
                @Override
                public void clickCancel() {
                    customKeyboardDialog = null;
                }

                @Override
                public void clickCertain(int num) {
                    curSecond = num;
                    updatePerSecondAndText(mBinding);
                    customKeyboardDialog = null;
                }

                @Override
                public void finishDialog() {
                    customKeyboardDialog = null;
                }
            });
        });
    }

    private void updatePerSecondAndText(AutoSpeedDialogBinding mBinding) {
        mBinding.tvSecond.setText(curSecond + "");
        updateText(mBinding);
    }

    private void initPerBpmEvent(AutoSpeedDialogBinding mBinding) {
        mBinding.tvPerBpm.setText(curPerBpm + "");
        mBinding.ivSubBpm.setOnClickListener(v -> {
            if (curPerBpm > 1) {
                curPerBpm -= 1;
                updatePerBpmAndText(mBinding);
            }
        });
        mBinding.ivAddBpm.setOnClickListener(v -> {
            // BPM per step ranges 1..380 here and in the keyboard dialog; 380 equals 400 minus 20,
            // the width of the start and max range.
            if (curPerBpm < 380) {
                curPerBpm += 1;
                updatePerBpmAndText(mBinding);
            }
        });
        mBinding.tvPerBpm.setOnClickListener(v -> {
            initKeyboardDialog("BPM（1~380）", curPerBpm, 1, 380, new CustomKeyboardDialog.CallBack() {
                @Override
                public void clickCancel() {
                    customKeyboardDialog = null;
                }

                @Override
                public void clickCertain(int num) {
                    curPerBpm = num;
                    updatePerBpmAndText(mBinding);
                    customKeyboardDialog = null;
                }

                @Override
                public void finishDialog() {
                    customKeyboardDialog = null;
                }
            });
        });
    }

    private void updatePerBpmAndText(AutoSpeedDialogBinding mBinding) {
        mBinding.tvPerBpm.setText(curPerBpm + "");
        updateText(mBinding);
    }

    private void initStartBpmEvent(AutoSpeedDialogBinding mBinding) {
        mBinding.tvStartBpm.setText(curStartBpm + "");
        mBinding.ivSubStartBpm.setOnClickListener(v -> {
            // Start BPM is kept within 20..400 by the buttons but may be set above the current
            // max; updateText then hides confirm.
            if (curStartBpm > 20) {
                curStartBpm -= 1;
                updateStartBpmAndText(mBinding);
            }
        });
        mBinding.ivAddStartBpm.setOnClickListener(v -> {
            if (curStartBpm < 400) {
                curStartBpm += 1;
                updateStartBpmAndText(mBinding);
            }
        });
        mBinding.tvStartBpm.setOnClickListener(v -> {
            initKeyboardDialog("BPM（20~400）", curStartBpm, 20, 400, new CustomKeyboardDialog.CallBack() {
                @Override
                public void clickCancel() {
                    customKeyboardDialog = null;
                }

                @Override
                public void clickCertain(int num) {
                    curStartBpm = num;
                    updateStartBpmAndText(mBinding);
                    customKeyboardDialog = null;
                }

                @Override
                public void finishDialog() {
                    customKeyboardDialog = null;
                }
            }
            );
        });
        // Tap tempo sets BPM to 60000 divided by the gap between two taps, so taps 500 ms apart
        // give 60000 / 500 = 120, which is passed through BPM.checkBPMLegal. A first tap, or a gap
        // over 5000 ms (below 12 BPM), only records the time, so a new measurement always needs
        // two taps.
        mBinding.tapStartBpm.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            long tapSpeedMs = currentTime - lastTapTime_start;
            if(lastTapTime_start != 0 && tapSpeedMs <= 5000){
                curStartBpm = BPM.checkBPMLegal((int) (60000L / tapSpeedMs));
                updateStartBpmAndText(mBinding);
            }
            lastTapTime_start = currentTime;
        });
    }

    private void updateStartBpmAndText(AutoSpeedDialogBinding mBinding) {
        mBinding.tvStartBpm.setText(curStartBpm + "");
        updateText(mBinding);
    }

    private void initMaxBpmEvent(AutoSpeedDialogBinding mBinding) {
        mBinding.tvMaxBpm.setText(curMaxBpm + "");
        mBinding.ivSubMaxBpm.setOnClickListener(v -> {
            // Max BPM uses the same 20..400 button and keyboard bounds as start BPM.
            if (curMaxBpm > 20) {
                curMaxBpm -= 1;
                updateMaxBpmAndText(mBinding);
            }
        });
        mBinding.ivAddMaxBpm.setOnClickListener(v -> {
            if (curMaxBpm < 400) {
                curMaxBpm += 1;
                updateMaxBpmAndText(mBinding);
            }
        });
        mBinding.tvMaxBpm.setOnClickListener(v -> {
            initKeyboardDialog("BPM（20~400）", curMaxBpm, 20, 400, new CustomKeyboardDialog.CallBack() {
                        @Override
                        public void clickCancel() {
                            customKeyboardDialog = null;
                        }

                        @Override
                        public void clickCertain(int num) {
                            curMaxBpm = num;
                            updateMaxBpmAndText(mBinding);
                            customKeyboardDialog = null;
                        }

                        @Override
                        public void finishDialog() {
                            customKeyboardDialog = null;
                        }
                    }
            );
        });
        // Same tap-tempo rule as for start BPM, with its own last-tap time so taps on the two
        // buttons are not mixed.
        mBinding.tapMaxBpm.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            long tapSpeedMs = currentTime - lastTapTime_max;
            if(lastTapTime_max != 0 && tapSpeedMs <= 5000){
                curMaxBpm = BPM.checkBPMLegal((int) (60000L / tapSpeedMs));
                updateMaxBpmAndText(mBinding);
            }
            lastTapTime_max = currentTime;
        });
    }

    private void updateMaxBpmAndText(AutoSpeedDialogBinding mBinding) {
        mBinding.tvMaxBpm.setText(curMaxBpm + "");
        updateText(mBinding);
    }

    private void updateText(AutoSpeedDialogBinding mBinding) {
        // An inverted range is checked first and returns early, so the count message below is only
        // built when start <= max.
        if (curStartBpm>curMaxBpm){
            mBinding.btnCertain.setVisibility(View.GONE);
            mBinding.tvCountShow.setText("开始速度应小于最大速度");
            return;
        }
        if (curPerBpm > 0 && curSecond > 0) {
            // Confirm becomes visible again here once the settings are valid after an earlier
            // check hid it.
            if (mBinding.btnCertain.getVisibility() == View.GONE) {
                mBinding.btnCertain.setVisibility(View.VISIBLE);
            }
            // Steps are rounded up by adding curPerBpm - 1 before integer division, then
            // multiplied by seconds per step. Start 20, max 400, 10 BPM and 60 s give (380 + 9) /
            // 10 = 38 steps and 38 * 60 = 2280 s. Equal start and max give 0.
            int count = (curMaxBpm - curStartBpm + curPerBpm - 1) / curPerBpm * curSecond;
            String countTexts;
            // Counts up to 60 are shown in seconds; longer counts show minutes, an apostrophe and
            // two-digit seconds, so 2280 becomes 38'00 and 75 becomes 1'15.
            if (count <= 60) {
                countTexts = "大约" + count + "秒后";
            } else {
                countTexts = "大约" + count / 60 + "'" + String.format("%02d", count % 60) + "后";
            }
            mBinding.tvCountShow.setText(countTexts + "到达" + curMaxBpm + " BPM");
        } else {
            // Reached only for a non-positive step; the buttons never go below 1, but the stored
            // preference values are read without range checks.
            mBinding.btnCertain.setVisibility(View.GONE);
            mBinding.tvCountShow.setText("增加频率或时间频率必须大于 0");
        }

    }

    /**
     * Opens a new keyboard dialog with the given range and keeps it in customKeyboardDialog until
     * one of its callbacks clears it.
     */
    private void initKeyboardDialog(String title, int initCur, int minNum, int maxNum, CustomKeyboardDialog.CallBack callBack) {
        customKeyboardDialog = new CustomKeyboardDialog(context, title, initCur, minNum, maxNum, callBack);
        customKeyboardDialog.showGeneraDialog();
    }


    /**
     * Caller's listener; clickCertain receives the values in the order seconds per step, BPM per
     * step, start BPM, max BPM.
     */
    public interface CallBack {
        void clickCancel();

        void clickCertain(int second, int perBpm, int startBpm, int maxBpm);

        void finishDialog();
    }
}
