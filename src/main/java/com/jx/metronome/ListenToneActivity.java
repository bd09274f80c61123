/*
 * Lets the user preview instrument and human voice sounds and save a choice. initData reads the
 * saved "instrument&voice" value from default SharedPreferences, and initView depends on it to
 * seed the two grid adapters. Each tap restarts the preview with a config combining both current
 * selections. Saving writes only when something changed and the choice is free (VIP, or no voice
 * and instrument position 0 or 1); otherwise it logs a trigger and routes to the VIP pay page.
 * Leaving with unsaved changes asks for confirmation in a reusable dialog.
 */
package com.jx.metronome;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.config.BeHaviorConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.library_dialog.TwoButtonMaxLinesDialog;
import com.jx.metronome.adapter.HumanVoiceAdapter;
import com.jx.metronome.adapter.SoundAdapter;
import com.jx.metronome.business.ToneListen;
import com.jx.metronome.databinding.ActivityListenToneBinding;
import com.jx.metronome.decoration.HumanItemDecoration;
import com.jx.metronome.decoration.SoundItemDecoration;
import com.jx.metronomelib.data.AudioConfig;
import com.jx.metronomelib.data.HumanVoice;
import com.jx.metronomelib.data.InstrumentSound;

public class ListenToneActivity extends BaseBindingActivity<ActivityListenToneBinding> {
    private static final String TAG = "ListenToneActivity";
    private HumanVoiceAdapter humanVoiceAdapter;
    private SoundAdapter soundAdapter;
    private ToneListen toneListen;
    private SharedPreferences sp;

    /**
     * The default stays in effect when the stored value does not split into two parts.
     */
    private String sp_soundTAG = InstrumentSound.FAST_BOARD.getPreferenceValue();
    private String sp_humanTAG = null;
    private HumanVoice selectPeople = null;
    private InstrumentSound selectSound = null;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        Router.init();
        toneListen = new ToneListen(this);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // 保存格式为 "乐器&人声"，没有人声时为 "乐器&null"
        String sp_sound = sp.getString("sp_sound", InstrumentSound.FAST_BOARD.getPreferenceValue() + "&" + "null");
        // Only a value with exactly two parts is applied; otherwise the instrument default and no
        // voice (null) remain.
        String[] split = sp_sound.split("&");
        if (split.length == 2) {
            this.sp_soundTAG = split[0];
            // The literal text "null" maps back to having no voice.
            this.sp_humanTAG = split[1].equals("null") ? null : split[1];
        }


    }

    @Override
    protected void initView() {
//  设置适配方式
        UtilsSystem.setTranslucentStatus(this);
//改变标题高度
        UtilsSystem.setTopView(binding.llView, this);
        binding.cvPeopleVoices.setLayoutManager(new GridLayoutManager(this, 3));
        HumanItemDecoration itemDecoration = new HumanItemDecoration(this);
        binding.cvPeopleVoices.addItemDecoration(itemDecoration);
        humanVoiceAdapter = new HumanVoiceAdapter();
        humanVoiceAdapter.initSpSelect(sp_humanTAG);
        humanVoiceAdapter.setOnItemClickListener(this::handleHumanVoiceSelection);
        binding.cvPeopleVoices.setAdapter(humanVoiceAdapter);

        //        乐器
        binding.cvSounds.setLayoutManager(new GridLayoutManager(this, 3));
        SoundItemDecoration soundItemDecoration = new SoundItemDecoration(this);
        binding.cvSounds.addItemDecoration(soundItemDecoration);
        soundAdapter = new SoundAdapter();
        soundAdapter.initSpSelect(sp_soundTAG);
        soundAdapter.setOnItemClickListener(this::handleSoundSelection);
        binding.cvSounds.setAdapter(soundAdapter);

        // Reading the selections after initSpSelect makes the starting state match the saved one,
        // which is the baseline haveChangeSelect compares against.
        selectPeople = humanVoiceAdapter.getPeopleVoice();
        selectSound = soundAdapter.getSelectSound();
        initOtherClick();
    }

    /**
     * The selection is taken from the adapter rather than the clicked item, and the preview is
     * rebuilt from both fields.
     */
    private void handleHumanVoiceSelection(HumanVoice humanVoice, int position) {
        selectPeople = humanVoiceAdapter.getPeopleVoice();
        handlePlay();
    }

    private void handleSoundSelection(InstrumentSound instrumentSound, int position) {
        selectSound = soundAdapter.getSelectSound();
        handlePlay();
    }

    private void handlePlay() {
        // Stopping first keeps the previous preview from playing on while the config is replaced.
        toneListen.stop();
        AudioConfig audioConfig;
        if (selectPeople == null) {
            audioConfig = AudioConfig.onlyInstrument(selectSound);
        } else {
            audioConfig = AudioConfig.mixVoices(selectSound, selectPeople);
        }
        toneListen.updateAudioConfig(audioConfig);
        toneListen.try1();
    }

    private void initOtherClick() {
        binding.ivBack.setOnClickListener(v -> handleBackEvent());
        binding.ivSave.setOnClickListener(v -> {
//            将最终的选择存入

//            没有做任何处理 因为进入时就是默认值
            if (!haveChangeSelect()) {
                finish();
            } else {
                if (isFreeSelect()) {
//                    保存
                    SharedPreferences.Editor edit = sp.edit();
                    // A null voice concatenates as "null", producing "X&null", the format that
                    // initData and GlobalServiceUtil.updateSound parse.
                    edit.putString("sp_sound", selectSound.getPreferenceValue() + "&" + (selectPeople == null ? null : selectPeople.getPreferenceValue())).apply();
                    finish();
                } else {
                    // The tag is "vip_Timbre" when no voice is chosen and "Both" when one is; the
                    // activity stays open behind the pay page.
                    BeHaviorConfig.insertToTrigger("Timbre", "trial", selectPeople == null ? "vip_Timbre" : "Both", getContext());
                    Router.request("/pay/PayVIPActivity").build().navigation(getContext());
                }
            }

        });
    }

    /*
     * 是否选择的一是免费的
     *
     * 判断方式： 不是vip
     * 判断选择的是不是vip的 乐器类
     * */
    private boolean isFreeSelect() {
        // Example: a non-VIP user with no voice and instrument position 2 gets false and is sent
        // to the pay page, while position 0 or 1 is saved.
        if (BeanUserInfo.isVip()) {
            return true;
        }
//        不是vip状态
//        先判断人声 有一个不为null 则一定不是免费的
        if (selectPeople != null) {
            return false;
        }

//        现在判断乐器 目前两个为免费

        if (soundAdapter.getSelectedPosition() == 0 || soundAdapter.getSelectedPosition() == 1) {
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        handleBackEvent();
    }

    private void handleBackEvent() {
        if (!haveChangeSelect()) {
            finish();
        } else {
            showLeavingDialog();
        }
    }

    @Override
    public void finish() {
        // Closing the dialog on every finish, including the clickCertain path, keeps it from
        // outliving the activity.
        if (twoButtonDialog != null) {
            twoButtonDialog.finishDialog();
            twoButtonDialog = null;
        }
        super.finish();

    }

    private boolean haveChangeSelect() {
        boolean isHumanVoiceChange = false;
        // Example: saved voice null with a voice now selected counts as changed; both null counts
        // as unchanged.
        if (selectPeople == null || sp_humanTAG == null) {
//                人声不同
//                当然，这里可能是一个为null 这种情况等价于 不为空但是不同
            if (!(selectPeople == null && sp_humanTAG == null)) {
                isHumanVoiceChange = true;
            }
        } else {
            if (!selectPeople.getPreferenceValue().equals(sp_humanTAG)) {
//                有变化
                isHumanVoiceChange = true;
            }
        }
        Log.d(TAG, "haveChangeSelect: isHumanChange = " + isHumanVoiceChange);
        boolean isSoundChange = false;
        // If either side is null, the instrument counts as unchanged.
        if (selectSound != null && sp_soundTAG != null) {
            if (!selectSound.getPreferenceValue().equals(sp_soundTAG)) {
                isSoundChange = true;
            }
        }
        Log.d(TAG, "haveChangeSelect: isSoundChange = " + isSoundChange);
        return isHumanVoiceChange || isSoundChange;
    }

    private TwoButtonMaxLinesDialog twoButtonDialog;

    private void showLeavingDialog() {
        // The dialog is built once and reused until a cancel or dismiss callback clears the field,
        // after which the next back press builds a new one.
        if (twoButtonDialog == null) {
            twoButtonDialog = new TwoButtonMaxLinesDialog(getContext(), new TwoButtonMaxLinesDialog.CallBack() {
                @Override
                public void clickCertain() {
                    finish();
                }

                @Override
                public void clickCancel() {
                    twoButtonDialog = null;
                }

                @Override
                public void finishDialog() {
                    twoButtonDialog = null;
                }
            });
        }
        twoButtonDialog.setTitleText("确认退出");
        twoButtonDialog.setContentText("您选择的音色尚未保存，请点击保存按钮保存才可使用，您确定要退出吗？");
        twoButtonDialog.setCancelTextView("取消");
        twoButtonDialog.setCertainText("确定");
        twoButtonDialog.showGeneraDialog();
    }


    /**
     * Returns the activity itself as the context for the dialog, router and trigger calls.
     */
    private Context getContext() {
        return this;
    }


}
