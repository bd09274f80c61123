/*
 * Runs a listen-and-imitate rhythm drill. It loads the level's MIDI patterns, plays one pattern as
 * wooden-fish and drum sounds, then asks the player to tap the same sequence on two buttons. Each
 * pattern is a list of beat kinds (0 means wooden fish, any other value means drum) paired with
 * note-on times in milliseconds. Playback (initPlay) and taps (addCircleToBeat) share the round
 * counters, and main-thread handler posts order the steps: reset, replay, next round, or score and
 * finish. A round passes when more than half the taps match; three passed rounds end the level and
 * save the score.
 */
package com.jx.jzmetronomeapp.module_train.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.danjorn.fluidlib.FluidLib;
import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.animate.AnimateUtils;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.utils.AssetUtils;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.ViewScaler;
import com.jx.jzmetronomeapp.library_dialog.TwoButtonDialog;
import com.jx.jzmetronomeapp.library_fluidlib.MidlUtils;
import com.jx.jzmetronomeapp.library_fluidlib.SoundPoolUtils;
import com.jx.jzmetronomeapp.library_trainutils.data.AllTrainModuleData;
import com.jx.jzmetronomeapp.library_trainutils.data.LevelTrainData;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.MidiFileParser;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.RandomListUtil;
import com.jx.jzmetronomeapp.module_train.R;
import com.jx.jzmetronomeapp.module_train.databinding.ActivityListenTrainBinding;
import com.jx.jzmetronomeapp.module_train.ui.dialog.ExitDialog;
import com.jx.jzmetronomeapp.module_train.ui.view.LottieActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Every callback here is posted on the main looper, so all of these fields are read and written
 * from a single thread.
 */
public class ListenTrainActivity extends BaseBindingActivity<ActivityListenTrainBinding> {
    /**
     * Number of passed rounds needed to finish the level; it is compared against
     * currentPlayMidiPosition.
     */
    private static final int playLevelTrain = 3;
    /**
     * Index-aligned with currentLongTimeList: entry k of each list comes from the same MIDI file.
     */
    private List<List<Integer>> beatList = new ArrayList<>();
    private List<List<Long>> currentLongTimeList = new ArrayList<>();
    // 4个小圆圈 8个大圆圈
    private HashMap<Integer, List<View>> viewHashMap = new HashMap<>();
    private HashMap<Integer, View> topViewHashMap = new HashMap<>();
    /**
     * A shuffled order of pattern indices; currentPlayMidiPosition selects which entry of it is
     * played.
     */
    private List<Integer> randomList = new ArrayList<>();
    /**
     * Top-circle slot (0–7) of each expected beat, filled when playback ends and read by index
     * currentPosition as the player taps.
     */
    private List<Integer> isVisViewList = new ArrayList<>();
    private int currentPosition = 0;
    private int currentAllLevelBeats = 4; //当前每排拍数
    private Handler handler = new Handler(Looper.getMainLooper());
    private Handler soundHandler = new Handler(Looper.getMainLooper());
    private int currentPlayMidiPosition = 0; //当前播放哪个Midi
    private float currentAllPoint = 0f;
    private int currentCorrectNum = 0; //当前正确数
    private List<LevelTrainData> levelTrainData;
    /**
     * True from the moment a playback is scheduled until its last beat sounds; addCircleToBeat
     * starts the next round only while this is false.
     */
    private boolean isPlaying = false;
    /**
     * Set when a passing round moved to the next pattern, so restart knows to undo it. Cleared
     * when the next round starts.
     */
    private boolean isChangePlayPosition = false;
    private ExitDialog exitDialog;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        UtilsSystem.setTranslucentStatus(this);
        // 设置应用正常显示时，页面上方预留状态栏
        // 防止APP向状态栏扩展时，页面偏上
        UtilsSystem.setTopView(binding.llView, this);
        binding.titleText.setText("第" + MidiFileParser.toChineseNumber(AllTrainModuleData.currentTrainModuleLevel) + "关");
        binding.btnWoodenFish.setEnabled(false);
        binding.btnDrumKit.setEnabled(false);
        initBottomViewVis(false);
        binding.playGroup.setVisibility(View.GONE);
        initClickAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the current pattern is reset and replayed from the
        // start each time the screen comes back.
        isPlaying = true;
        initRestartPlay();
        handler.postDelayed(this::initPlay, 1500);
    }

    private void initClickAction() {
        binding.icBack.setOnClickListener(v -> {
            showExitDialog();
        });
        binding.restartPlay.setOnClickListener(v -> {
            if (isChangePlayPosition) {
                // The undo has to happen before restartPlay, because initRestartPlay later sets
                // currentCorrectNum to zero. It subtracts exactly what the pass added, e.g. 3
                // correct of 4 gives 3 × 8.33 = 24.99.
                currentAllPoint = currentAllPoint - (currentCorrectNum * (currentAllLevelBeats == 4 ? 8.33f : 6.66f));
                currentPlayMidiPosition--;
                isChangePlayPosition = false;
            }
            restartPlay();
        });
        binding.btnDrumKit.setOnClickListener(v -> {
            // Taps after the last expected beat are ignored, so currentPosition never indexes past
            // isVisViewList.
            if (currentPosition >= currentAllLevelBeats) return;
            playDrumKitVocal(binding.btnDrumKit);
            // Slot / 2 picks the beat group under the top circles, so slots 4 and 5 both land in
            // group 2. The extra argument of the wooden-fish handler below decides the colour of
            // the new circle.
            addCircleToBeat(((LinearLayout) viewHashMap.get(isVisViewList.get(currentPosition) / 2).get(0)), viewHashMap.get(isVisViewList.get(currentPosition) / 2).get(1), topViewHashMap.get(isVisViewList.get(currentPosition)), (int) (15f * ViewScaler.getScreenScale(this)), (int) (10f * ViewScaler.getScreenScale(this)), false);
        });
        binding.btnWoodenFish.setOnClickListener(v -> {
            if (currentPosition >= currentAllLevelBeats) return;
            playWoodenFishVocal(binding.btnWoodenFish);
            addCircleToBeat(((LinearLayout) viewHashMap.get(isVisViewList.get(currentPosition) / 2).get(0)), viewHashMap.get(isVisViewList.get(currentPosition) / 2).get(1), topViewHashMap.get(isVisViewList.get(currentPosition)), (int) (15f * ViewScaler.getScreenScale(this)), (int) (10f * ViewScaler.getScreenScale(this)), true);
        });
    }

    private void restartPlay() {
        isPlaying = true;
        // Cancels any pending beats and any next-round posts before the reset at 500 ms and the
        // playback at 1500 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::initRestartPlay, 500);
        handler.postDelayed(this::initPlay, 1500);
    }

    private void addCircleToBeat(LinearLayout beat, View dividingLine, View topView, int circleDpSize, int circleLrMargin, boolean isWoodenFish) {
        if (dividingLine != null) dividingLine.setVisibility(View.VISIBLE);
        if (beat == null) return;
        beat.setVisibility(View.VISIBLE);
        beat.addView(new View(this));
        // Each beat group covers two slots: an even slot packs circles to the left and an odd slot
        // packs them to the right.
        if (isVisViewList.get(currentPosition) % 2 == 0) {
            beat.setGravity(Gravity.START);
        } else {
            beat.setGravity(Gravity.END);
        }
        // The top circle shows the expected kind (red for wooden fish, yellow for drum), so the
        // player can compare it with their own circle below.
        topView.setBackground(getDrawable(beatList.get(randomList.get(currentPlayMidiPosition)).get(currentPosition) == 0 ? R.drawable.circle_red : R.drawable.circle_yellow));
        boolean isRed = beatList.get(randomList.get(currentPlayMidiPosition)).get(currentPosition) == 0;
        // A tap counts as correct when the wooden-fish button meets an expected 0 or the drum
        // button meets any other value.
        if (isRed == isWoodenFish) {
            currentCorrectNum = currentCorrectNum + 1;
        }
        currentPosition = currentPosition + 1;
        // Resizing waits for a post so the group has its measured width. The end-of-round check
        // also sits inside this post, so it runs once the last circle is laid out.
        beat.post(() -> {
            int childCount = beat.getChildCount();
            final int parentWidth = beat.getWidth();
            int circleSize = UtilsSystem.dp2px(this, circleDpSize);
            int leftPadding = UtilsSystem.dp2px(this, circleLrMargin);
            if (childCount > 2) {
                // 圆圈较多时按父布局宽度平均分配大小和间距
                leftPadding = parentWidth / (childCount * 2);
                circleSize = (parentWidth - (childCount - 1) * (leftPadding * 2)) / childCount;
            }
            for (int i = 0; i < childCount; i++) {
                View circleView = beat.getChildAt(i);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(circleSize, circleSize);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.leftMargin = i == 0 ? leftPadding : 0;
                layoutParams.rightMargin = leftPadding;
                circleView.setLayoutParams(layoutParams);
                // Only the new View has no background yet, so earlier circles keep the colour of
                // the button that made them.
                if (circleView.getBackground() == null) {
                    if (isWoodenFish) {
                        circleView.setBackgroundResource(R.drawable.circle_red);
                    } else {
                        circleView.setBackgroundResource(R.drawable.circle_yellow);
                    }
                }
            }
            if (currentPosition == currentAllLevelBeats) {
                // With integer division this passes exactly when more than half are correct: 4
                // beats and 3 correct give 4 / 3 = 1, a pass, while 2 correct give 4 / 2 = 2, a
                // fail. The zero test avoids dividing by zero.
                if (currentCorrectNum != 0 && (currentAllLevelBeats / currentCorrectNum) < 2) {
                    currentPlayMidiPosition = currentPlayMidiPosition + 1;
                    isChangePlayPosition = true;
                    // 4-beat patterns earn 8.33 per correct beat and others earn 6.66. Three
                    // perfect 4-beat rounds give 99.96, which the ceiling later rounds to 100.
                    currentAllPoint = currentAllPoint + (currentCorrectNum * (currentAllLevelBeats == 4 ? 8.33f : 6.66f));
                    // The sound goes through soundHandler so that removeCallbacksAndMessages on
                    // handler cannot cancel it.
                    soundHandler.postDelayed(() -> SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.Correct, 0), 300);
                } else {
                    soundHandler.postDelayed(() -> SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.Error, 0), 300);
                }
                // If a restart has set isPlaying again, nothing more is scheduled here. The inner
                // check repeats this test in case a restart arrives during the one-second wait.
                if (!isPlaying) {
                    // A failed round leaves the position unchanged, so the same pattern is
                    // replayed.
                    if (currentPlayMidiPosition < playLevelTrain) {
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(() -> {
                            if (!isPlaying) {
                                handler.postDelayed(this::initRestartPlay, 1000);
                                handler.postDelayed(this::initPlay, 2000);
                            }
                        }, 1000);
                    } else {
                        // 存储当前关卡数据
                        saveCurrentData();
                        startActivity(new Intent(this, LottieActivity.class).putExtra("the_level_point", (int) Math.ceil(currentAllPoint)));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // 初始化路由
        Router.init();
        // 初始化合成器
        FluidLib.setupSynth(this);
        // 标记已进入关卡
        AllTrainModuleData.isEntryTheLevel = true;
        // Holds indices into beatList and currentLongTimeList, so its entries must stay below the
        // number of patterns loaded.
        randomList = RandomListUtil.getRandomList();
        AllTrainModuleData.currentTrainModuleName = "listen_train"; //设置所属模块
        initTimeAndBeat();
        initMapData();
        // Every pattern is assumed to have the first pattern's length; if nothing loads, the
        // default of 4 stays.
        if (beatList != null && beatList.size() > 0) {
            currentAllLevelBeats = beatList.get(0).size();
        }
    }

    private void saveCurrentData() {
        // 获取当前关卡存储数据
        levelTrainData = SharedPreferencesConfig.getInstance().getListValue(AllTrainModuleData.currentTrainModuleName, LevelTrainData.class);
        if (levelTrainData != null && levelTrainData.get(AllTrainModuleData.currentTrainModuleLevel) != null) {
            // The stored score is overwritten only by a higher rounded score, so replays never
            // lower a best result.
            if ((int) Math.ceil(currentAllPoint) > levelTrainData.get(AllTrainModuleData.currentTrainModuleLevel).getProductPoint()) {
                // 存储当前分数到数据中
                levelTrainData.get(AllTrainModuleData.currentTrainModuleLevel).setProductPoint((int) Math.ceil(currentAllPoint));
                // 保存此次数据
                SharedPreferencesConfig.getInstance().putListValue(AllTrainModuleData.currentTrainModuleName, levelTrainData);
            }
        }
    }

    private void initTimeAndBeat() {
        HashMap<String, List<Integer>> midiData = MidiFileParser.parseMidiFilesHashMap(this, "听音模仿", AllTrainModuleData.currentTrainModuleLevel, "木鱼", "鼓");
        // Both lists are filled in the map's key order within this one loop, which keeps their
        // indices aligned.
        for (String name : midiData.keySet()) {
            // 复制
            AssetUtils.copyOtherFileFromAssetsToCache(this, MidiFileParser.getMidiFileDir(this, "听音模仿", AllTrainModuleData.currentTrainModuleLevel) + "/" + name, name);
            beatList.add(midiData.get(name));
            currentLongTimeList.add(MidlUtils.getNoteOnTimestampsMs(new File(getCacheDir() + "/" + name), null));
        }
    }

    private void initPlay() {
        // Needs at least currentAllLevelBeats timestamps, because each beat i is posted at its own
        // note-on time.
        List<Long> longList = currentLongTimeList.get(randomList.get(currentPlayMidiPosition));
        for (int i = 0; i < currentAllLevelBeats; i++) {
            long time = longList.get(i);
            int position = i;
            handler.postDelayed(() -> {
                // The pattern is looked up when the beat fires, not when it is scheduled, so it
                // follows whatever currentPlayMidiPosition holds at that moment.
                if (beatList.get(randomList.get(currentPlayMidiPosition)).get(position) != 0) {
                    playDrumKitVocal(binding.btnDrumKit);
                } else {
                    playWoodenFishVocal(binding.btnWoodenFish);
                }
                // Only the last beat opens input, so the buttons stay disabled while the pattern
                // is still sounding.
                if (position == currentAllLevelBeats - 1) {
                    binding.btnWoodenFish.setEnabled(true);
                    binding.btnDrumKit.setEnabled(true);
                    binding.playGroup.setVisibility(View.VISIBLE);
                    binding.restartPlay.setVisibility(View.VISIBLE);
                    clearTopView();
                    int isVisViewPosition;
                    for (int j = 0; j < currentAllLevelBeats; j++) {
                        if (currentLongTimeList.get(randomList.get(currentPlayMidiPosition)).get(j) == 0) {
                            isVisViewPosition = 0;
                            topViewHashMap.get(j).setVisibility(View.VISIBLE);
                        } else {
                            // Each slot covers 333 ms: a note at 1000 ms maps to slot 3. Only
                            // slots 0–7 have views, which covers times up to 2663 ms.
                            isVisViewPosition = (int) (currentLongTimeList.get(randomList.get(currentPlayMidiPosition)).get(j) / 333);
                            topViewHashMap.get(isVisViewPosition).setVisibility(View.VISIBLE);
                        }
                        isVisViewList.add(isVisViewPosition);
                    }
                    // Marks playback as finished, which is the state the end-of-round logic in
                    // addCircleToBeat checks for.
                    isPlaying = false;
                }
            }, time);
        }
    }

    private void initTopViewBackGround() {
        // Resets each top circle to the neutral drawable, clearing last round's red and yellow
        // answers.
        for (int i = 0; i < topViewHashMap.size(); i++) {
            topViewHashMap.get(i).setBackground(getDrawable(R.drawable.circle));
        }
    }

    private void initBottomViewVis(boolean isVis) {
        for (int i = 0; i < viewHashMap.size(); i++) {
            for (int j = 0; j < viewHashMap.get(i).size(); j++) {
                if (viewHashMap.get(i).get(j) != null) {
                    viewHashMap.get(i).get(j).setVisibility(isVis ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    private void clearTopView() {
        // Eight top-circle slots are registered in initMapData.
        for (int i = 0; i < 8; i++) {
            topViewHashMap.get(i).setVisibility(View.GONE);
        }
    }

    private void initMapData() {
        topViewHashMap.put(0, binding.circle1);
        topViewHashMap.put(1, binding.circle2);
        topViewHashMap.put(2, binding.circle3);
        topViewHashMap.put(3, binding.circle4);
        topViewHashMap.put(4, binding.circle5);
        topViewHashMap.put(5, binding.circle6);
        topViewHashMap.put(6, binding.circle7);
        topViewHashMap.put(7, binding.circle8);
        // Each entry pairs a beat group with the divider that is shown on that group's first tap.
        viewHashMap.put(0, Arrays.asList(binding.beat1, binding.dividingLine5));
        viewHashMap.put(1, Arrays.asList(binding.beat2, binding.dividingLine6));
        viewHashMap.put(2, Arrays.asList(binding.beat3, binding.dividingLine7));
        viewHashMap.put(3, Arrays.asList(binding.beat4, null)); //因为第四个位置没有下面的View了
    }

    /**
     * Shared reset used before each playback. It also clears isChangePlayPosition, so a restart
     * can undo a pass only until the next round begins.
     */
    private void initRestartPlay() {
        binding.playGroup.setVisibility(View.GONE);
        binding.restartPlay.setVisibility(View.GONE);
        initTopViewBackGround();
        binding.btnWoodenFish.setEnabled(false);
        binding.btnDrumKit.setEnabled(false);
        initBottomViewVis(false);
        clearBottomChildView();
        currentPosition = 0;
        currentCorrectNum = 0;
        isChangePlayPosition = false;
        isVisViewList.clear();
    }

    private void playDrumKitVocal(View view) {
        AnimateUtils.simulateTapping(view, 100);
        SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.BassDrum, 0);
    }

    private void playWoodenFishVocal(View view) {
        AnimateUtils.simulateTapping(view, 100);
        SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.FISH, 0);
    }

    private void clearBottomChildView() {
        // Only the tapped circles inside each group are removed; the dividers are just hidden
        // elsewhere.
        for (int i = 0; i < viewHashMap.size(); i++) {
            if (viewHashMap.get(i).get(0) != null) {
                ((LinearLayout) viewHashMap.get(i).get(0)).removeAllViews();
            }
        }
    }

    @Override
    public void finish() {
        // Drops pending beats and round posts so none of them run after the screen closes.
        handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        // Confirming closes the screen without saving anything; cancelling just leaves the dialog
        // so play continues.
        exitDialog = new ExitDialog(this, "确认退出", "当前关卡并未完成，是否确认退出？", new TwoButtonDialog.CallBack() {
            @Override
            public void clickCertain() {
                ListenTrainActivity.this.finish();
            }

            @Override
            public void clickCancel() {

            }

            @Override
            public void finishDialog() {

            }
        });
        exitDialog.showDialog();
    }
}
