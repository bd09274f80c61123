/*
 * Runs one level of a rhythm-following exercise. The level's pattern files are read into beat
 * types and note-on times, and one pattern is played as a demo before the player repeats it on
 * drum and cymbal buttons. The first tap starts a timed reveal of the pattern in the top row. Each
 * tap drops a colored dot into the bottom region that is current at that moment and is scored for
 * beat type and for timing interval. One second after the last reference note the round is judged:
 * a pass adds the round's points to running totals and moves to the next pattern in random order.
 * After three passes the level's best score is saved and a result screen opens.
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
import com.jx.jzmetronomeapp.module_train.databinding.ActivityPaceTrainBinding;
import com.jx.jzmetronomeapp.module_train.ui.dialog.ExitDialog;
import com.jx.jzmetronomeapp.module_train.ui.view.LottieActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * State is either per round (tap count, round points, positions), which initRestartPlay resets, or
 * per level (totals, pattern index), which carries across rounds.
 */
public class PaceTrainActivity extends BaseBindingActivity<ActivityPaceTrainBinding> {
    /**
     * One list of note-on times in milliseconds per pattern track. Entries are added in the same
     * loop iteration as beatList, so one index addresses both, and randomList values select from
     * them.
     */
    private List<List<Long>> currentLongTimeList = new ArrayList<>();
    /**
     * Beat type per note: 0 is played and judged as drum, and any other value as cymbal.
     */
    private List<List<Integer>> beatList = new ArrayList<>();
    private int currentAllLevelBeats = 4;//当前关卡所有拍子,默认4个
    /**
     * Bottom region (0 to 3) that receives dots for new taps; it advances on a beat grid after the
     * first tap.
     */
    private int bottomPlayCurrentPosition = 0;
    /**
     * Index of the most recent reference note revealed on top; a tap's nearest-note search starts
     * here.
     */
    private int topPlayCurrentPosition = 0;
    private ExitDialog exitDialog;

    /**
     * Bottom regions 0 to 3, each as [dot row layout, divider]; region 3 has a null divider, which
     * the visibility loops skip.
     */
    private HashMap<Integer, List<View>> viewHashMap = new HashMap<>();
    /**
     * Queue for round reset and demo playback; restartPlay and finish clear it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Queue for the top reveal, bottom region tracking and the end-of-round judgement.
     */
    private Handler topViewHandler = new Handler(Looper.getMainLooper());
    /**
     * Only delays the pass or fail sound.
     */
    private Handler soundHandler = new Handler(Looper.getMainLooper());
    private int currentBpmMill;//当前一拍的毫秒数
    private long deviationMill = 150;//前后默认偏移量，150毫秒

    /**
     * Top regions 0 to 3, each as [left circle, right circle, dividers]; region 0 carries one
     * extra divider.
     */
    private HashMap<Integer, List<View>> topViewHashMap = new HashMap<>();
    /**
     * Taps counted this round; addCircleToBeat ignores any past currentAllLevelBeats.
     */
    private int isSetPlayView = 0;
    /**
     * Wall-clock time of the round's first tap, or -1 before it.
     */
    private long isStartTouchTime = -1;
    /**
     * Elapsed time of the previous tap, so a tap's interval is durationTwoMin - lastTouchTime.
     */
    private long lastTouchTime;

    /**
     * Milliseconds from the first tap to the latest one; it stays 0 for the first tap itself.
     */
    private long durationTwoMin = 0;
    /**
     * Index into randomList for the round being played; it also counts rounds passed, and three
     * passes end the level.
     */
    private int currentPlayMidiPosition = 0;//当前播放对应轨道的位置
    private List<Integer> randomList = new ArrayList<>();
    private float currentCorrectBeatsPoint = 0;//当前所有正确拍子（对应左右当前单独几个）得分
    private int allCurrentCorrectBeatsPoint = 0;//所有正确拍子得分
    private float correctPoint = 0;//当前拍子准确点得分
    private float allCorrectPoint = 0;//所有准确点得分
    private static final int playLevelTrain = 3;
    private List<LevelTrainData> levelTrainData;//关卡数据
    private boolean isPlaying = false;//是否播放
    private boolean isChangePosition = false;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        UtilsSystem.setTranslucentStatus(this);
        UtilsSystem.setTopView(binding.llView, this);
        binding.titleText.setText("第" + MidiFileParser.toChineseNumber(AllTrainModuleData.currentTrainModuleLevel) + "关");

        // Both buttons stay disabled until the demo's last note has played.
        binding.btnDrumSet.setEnabled(false);
        binding.btnCymbal.setEnabled(false);

        initBottomViewVis(false);
        binding.icBack.setOnClickListener(v -> {
            showExitDialog();
        });
        binding.restartPlay.setOnClickListener(v -> {
            // If the last round passed, this steps back to it and removes the beat-type and accuracy
            // points its pass added, so the same pattern is replayed.
            if (isChangePosition) {
                allCurrentCorrectBeatsPoint -= currentCorrectBeatsPoint;
                allCorrectPoint -= correctPoint;
                currentPlayMidiPosition--;
                isChangePosition = false;
            }
            restartPlay(500, 1500);
        });

        // The first tap of a round starts the reveal clock and gets time 0, and later taps measure
        // from it. isMatch is false here, marking a cymbal tap.
        binding.btnCymbal.setOnClickListener(v -> {
            if (isStartTouchTime == -1) {
                initTopPlayView();
                isStartTouchTime = System.currentTimeMillis();
                lastTouchTime = 0;
            } else {
                durationTwoMin = System.currentTimeMillis() - isStartTouchTime;
            }
            playCymbalVocal(binding.btnCymbal);
            addCircleToBeat(((LinearLayout) viewHashMap.get(bottomPlayCurrentPosition).get(0)),
                    (int) (15 * ViewScaler.getScreenScale(this)), (int) (10 * ViewScaler.getScreenScale(this)),
                    false, durationTwoMin, topPlayCurrentPosition);

        });
        // Same flow as the cymbal button, but isMatch is true, so a drum tap matches beat value 0
        // and draws a red dot.
        binding.btnDrumSet.setOnClickListener(v -> {
            if (isStartTouchTime == -1) {
                initTopPlayView();
                isStartTouchTime = System.currentTimeMillis();
                lastTouchTime = 0;
            } else {
                durationTwoMin = System.currentTimeMillis() - isStartTouchTime;
            }
            playDrumSetVocal(binding.btnDrumSet);
            addCircleToBeat(((LinearLayout) viewHashMap.get(bottomPlayCurrentPosition).get(0)),
                    (int) (15 * ViewScaler.getScreenScale(this)), (int) (10 * ViewScaler.getScreenScale(this)),
                    true, durationTwoMin, topPlayCurrentPosition);
        });
    }

    @Override
    public void finish() {
        // Pending demo beats, reveal steps and the judgement are dropped so none of them run after
        // leaving.
        handler.removeCallbacksAndMessages(null);
        topViewHandler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    protected void initData() {
        Router.init();
        FluidLib.setupSynth(this);
        SoundPoolUtils.getInstance().init(this.getApplicationContext());
        initTimeAndBeat();
        initMapData();
        AllTrainModuleData.isEntryTheLevel = true;
        AllTrainModuleData.currentTrainModuleName = "pace_train";
        // A beat is fixed at 666 ms; initTopPlayView uses it to map note times to regions and
        // halves.
        currentBpmMill = 666;
        // The first pattern's length sets the level's beat count, which selects the per-beat
        // weights used in scoring.
        if (beatList != null && beatList.size() > 0) {
            currentAllLevelBeats = beatList.get(0).size();
        }
        randomList = RandomListUtil.getRandomList();
    }

    private void initTimeAndBeat() {
        // Maps each pattern file name of the level to its beat types for the two instruments.
        HashMap<String, List<Integer>> map = MidiFileParser.parseMidiFilesHashMap(this, "跟上节奏", AllTrainModuleData.currentTrainModuleLevel, "架子鼓", "铙钹");
        for (String key : map.keySet()) {
            //复制到缓存目录
            AssetUtils.copyOtherFileFromAssetsToCache(this, MidiFileParser.getMidiFileDir(this, "跟上节奏", AllTrainModuleData.currentTrainModuleLevel) + "/" + key, key);
            beatList.add(map.get(key));
            // Timestamps are read from the cache copy, so the copy must be made first.
            currentLongTimeList.add(MidlUtils.getNoteOnTimestampsMs(new File(this.getCacheDir() + "/" + key), null));
        }
    }

    //圆点展示
    private void addCircleToBeat(LinearLayout linearLayout, int circleWidth, int margins, boolean isMatch, long touchTime, int position) {
        // Pre-increment: the Nth tap makes this N, which indexes beat N-1 below; extra taps add no
        // dot and no points.
        if (++isSetPlayView > currentAllLevelBeats) {
            return;
        }
        View view = new View(this);
        linearLayout.addView(view);

        // The tap is checked against the note currently shown on top, or the next one when the tap
        // is nearer to it. The gap since the previous tap is compared with the gap between that
        // note and the one before it.
        List<Long> currentTimeList = currentLongTimeList.get(randomList.get(currentPlayMidiPosition));
        while (position + 1 < currentTimeList.size() && currentTimeList.get(position + 1) - touchTime < touchTime - currentTimeList.get(position)) position++;
        // Example: with times [0, 666, 1332], a start position of 1 and a tap at 1100,
        // 1332-1100=232 is less than 1100-666=434, so position becomes 2.
        long correctTime = currentTimeList.get(position);

        //误差超过40%时靠右显示，否则靠左
        if (position != 0 && calculateError(durationTwoMin - lastTouchTime, correctTime, currentTimeList.get(position - 1)) > 40) {
            // Example: an expected gap of 666 ms tapped as 1000 ms is about 50 % off, so the row
            // aligns right.
            linearLayout.setGravity(Gravity.END);
        } else {
            linearLayout.setGravity(Gravity.START);
        }

        //先计算与正确数据是否一致
        if ((beatList.get(randomList.get(currentPlayMidiPosition)).get(isSetPlayView - 1) == 0) == isMatch) {
            // 5 points per beat for four beats and 4 for five, so a fully matched pattern gives 20
            // either way.
            currentCorrectBeatsPoint += currentAllLevelBeats == 5 ? 4 : 5;
        }

        //时间戳准确度计算误差，误差值在 10% 以内，得分 1.0 分 误差值在 10%~20%得分0.9分 误差值在 20%~40%得分0.8分
        if (position != 0) {//不包括第一拍
            // The first tap has no interval; four beats leave three intervals worth up to 10/3
            // each, 10 in total.
            correctPoint += getCurrentCorrectPoint(getErrorPrefect(calculateError(durationTwoMin - lastTouchTime, correctTime, currentTimeList.get(position - 1)))); //乘以所有拍子的占比
        }

        lastTouchTime = durationTwoMin;

        // Sizing is posted so that getWidth returns the laid-out width.
        linearLayout.post(() -> {
            int childCount = linearLayout.getChildCount();
            int containerWidth = linearLayout.getWidth();

            // 初始默认圆点大小和间距
            int defaultCircleSize = UtilsSystem.dp2px(this, circleWidth);
            int defaultMargin = UtilsSystem.dp2px(this, margins);

            int circleSize = defaultCircleSize;
            int margin = defaultMargin;

            // 如果多于 2 个圆点，计算平分后的尺寸和间距
            if (childCount > 2) {
                // Example: width 300 with 3 dots gives 300/7=42, a circle of 84 unless the default
                // is larger, and margin (300-252)/4=12.
                int maxCircleSize = containerWidth / (childCount * 2 + 1); // 每个圆和间距尽量平分
                circleSize = Math.max(maxCircleSize * 2, defaultCircleSize);
                margin = (containerWidth - circleSize * childCount) / (childCount + 1);
            }

            for (int i = 0; i < childCount; i++) {
                View child = linearLayout.getChildAt(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(circleSize, circleSize);
                params.gravity = Gravity.CENTER; // 设置对齐方式为居中
                if (i == 0) {
                    params.leftMargin = margin;
                }
                params.rightMargin = margin;
                child.setLayoutParams(params);

                // Only the new dot lacks a background, so earlier dots keep the color of their own
                // tap.
                if (child.getBackground() == null) {
                    child.setBackgroundResource(isMatch ? R.drawable.circle_red : R.drawable.circle_yellow); // 设置圆点样式
                }
            }
        });
    }


    //初始化上面View背景为默认
    private void initTopViewBackGround() {
        // Assumes keys run from 0 to size-1.
        for (int i = 0; i < topViewHashMap.size(); i++) {
            topViewHashMap.get(i).get(0).setBackground(getDrawable(R.drawable.circle));
            topViewHashMap.get(i).get(1).setBackground(getDrawable(R.drawable.circle));
        }
    }

    //初始化上面View
    private void initTopViewVis(boolean b) {
        for (int i = 0; i < topViewHashMap.size(); i++) {
            if (topViewHashMap.get(i) == null) {
                continue;
            }
            for (int j = 0; j < topViewHashMap.get(i).size(); j++) {
                if (topViewHashMap.get(i).get(j) == null) {
                    continue;
                }
                topViewHashMap.get(i).get(j).setVisibility(b ? View.VISIBLE : View.GONE);
            }
        }
    }

    //初始化顶部View分割线
    private void initTopDivine(List<View> topList, boolean b) {
        if (topList == null) {
            return;
        }
        // Indexes 0 and 1 are the circles, so only dividers are toggled.
        for (int j = 2; j < topList.size(); j++) {
            if (topList.get(j) == null) {
                continue;
            }
            topList.get(j).setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    //初始化顶部View指定位置View
    private void initTopViewVisPosition(int i, boolean b, int j) {
        // j is 0 for the left half and 1 for the right.
        topViewHashMap.get(i).get(j).setVisibility(b ? View.VISIBLE : View.GONE);
    }

    //初始化底部View指定位置View
    private void initBottomViewVisPosition(int i, boolean b) {
        if (viewHashMap.get(i) == null) {
            return;
        }
        viewHashMap.get(i).get(0).setVisibility(b ? View.VISIBLE : View.GONE);
    }

    //初始化底部除linearLayout的View
    private void initBottomViewDivineVis(int i, boolean b) {
        if (viewHashMap.get(i) == null) {
            return;
        }
        // Index 0 is the dot row, so only the divider is toggled.
        for (int j = 1; j < viewHashMap.get(i).size(); j++) {
            if (viewHashMap.get(i).get(j) == null) {
                continue;
            }
            viewHashMap.get(i).get(j).setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    //初始化底部View
    private void initBottomViewVis(boolean b) {
        for (int i = 0; i < viewHashMap.size(); i++) {
            for (int j = 0; j < viewHashMap.get(i).size(); j++) {
                if (viewHashMap.get(i).get(j) == null) {
                    continue;
                }
                viewHashMap.get(i).get(j).setVisibility(b ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Keys must be consecutive from 0, because every loop reads get(i) for i below size().
     */
    private void initMapData() {
        topViewHashMap.put(0, Arrays.asList(binding.circle1, binding.circle2, binding.dividingLine1, binding.dividingLine0));
        topViewHashMap.put(1, Arrays.asList(binding.circle3, binding.circle4, binding.dividingLine2));
        topViewHashMap.put(2, Arrays.asList(binding.circle5, binding.circle6, binding.dividingLine3));
        topViewHashMap.put(3, Arrays.asList(binding.circle7, binding.circle8, binding.dividingLine4));

        viewHashMap.put(0, Arrays.asList(binding.beat1, binding.dividingLine5));
        viewHashMap.put(1, Arrays.asList(binding.beat2, binding.dividingLine6));
        viewHashMap.put(2, Arrays.asList(binding.beat3, binding.dividingLine7));
        viewHashMap.put(3, Arrays.asList(binding.beat4, null));
    }

    //初始化播放
    private void initRestartPlay() {
        // Only per-round state is reset; totals and currentPlayMidiPosition survive. Clearing
        // isChangePosition ends the window in which restart undoes a pass.
        initTopViewVis(false);
        initTopViewBackGround();
        removeBottomChildView();
        binding.btnDrumSet.setEnabled(false);
        binding.btnCymbal.setEnabled(false);
        initBottomViewVis(false);
        isSetPlayView = 0;
        isStartTouchTime = -1;
        durationTwoMin = 0;
        bottomPlayCurrentPosition = 0;
        correctPoint = 0;
        currentCorrectBeatsPoint = 0;
        isChangePosition = false;
        topPlayCurrentPosition = 0;
        binding.restartPlay.setVisibility(View.GONE);
    }

    //移除底部所有layout孩子
    private void removeBottomChildView() {
        for (int i = 0; i < viewHashMap.size(); i++) {
            ((LinearLayout) viewHashMap.get(i).get(0)).removeAllViews();
        }
    }

    /**
     * Used both by the demo and by player taps.
     */
    private void playCymbalVocal(View button) {
        AnimateUtils.simulateTapping(button, 100);
        SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.CYMBAL, 0);
    }

    private void playDrumSetVocal(View button) {
        AnimateUtils.simulateTapping(button, 100);
        SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.DrumKit, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the round from its demo.
        restartPlay(500, 1500);
    }

    private void restartPlay(int millis, int millis1) {
        // Stays true until the demo's last note; the judgement auto-advances only while it is
        // false.
        isPlaying = true;
        // Clearing both queues drops the old round's reveal and judgement. The reset at millis
        // runs before the demo at millis1.
        topViewHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::initRestartPlay, millis);
        handler.postDelayed(this::initPlay, millis1);
    }

    private void initPlay() {
        List<Long> longList = currentLongTimeList.get(randomList.get(currentPlayMidiPosition));
        List<Integer> integerList = beatList.get(randomList.get(currentPlayMidiPosition));


        // Each note is scheduled at its own timestamp from now; the last one unlocks the buttons
        // and shows restart.
        for (int i = 0; i < integerList.size(); i++) {
            long time = longList.get(i);
            int finalI = i;
            handler.postDelayed(() -> {
                // Reads the pattern through currentPlayMidiPosition when the callback runs.
                if (beatList.get(randomList.get(currentPlayMidiPosition)).get(finalI) != 0) {
                    playCymbalVocal(binding.btnCymbal);
                } else {
                    playDrumSetVocal(binding.btnDrumSet);
                }
                if (finalI == integerList.size() - 1) {
                    binding.btnDrumSet.setEnabled(true);
                    binding.btnCymbal.setEnabled(true);
                    binding.restartPlay.setVisibility(View.VISIBLE);
                    isPlaying = false;
                }
            }, time);
        }
    }

    //展示顶部节拍，最后一拍后判断是否通过
    private void initTopPlayView() {
        List<Long> longList = currentLongTimeList.get(randomList.get(currentPlayMidiPosition));
        List<Integer> integerList = beatList.get(randomList.get(currentPlayMidiPosition));
        binding.dividingLine0.setVisibility(View.VISIBLE);
        for (int i = 0; i < integerList.size(); i++) {
            long time = longList.get(i);
            // Example: time 1000 gives region 1 and offset 334, and 334/333=1 puts it in the right
            // half; offsets below 333 go left.
            int index = (int) time;
            int i1 = index / currentBpmMill;//判断应该放到哪个区域
            int i2 = index % currentBpmMill;//区域内的偏移
            int scrollerLog = i2 / (currentBpmMill / 2);//判断放到左侧还是右侧
            // Uses the note index, not the region; indexes 4 and up stop at the null check.
            initBottomViewVisPosition(i, true);
            int finalI = i;
            // Reveals each note at its time measured from the first tap.
            topViewHandler.postDelayed(() -> {
                initTopViewVisPosition(i1, true, scrollerLog);
                topPlayCurrentPosition = finalI;
                topViewHashMap.get(i1).get(scrollerLog).setBackground(getDrawable(integerList.get(finalI) == 0 ? R.drawable.circle_red : R.drawable.circle_yellow));
                if (finalI == integerList.size() - 1) {
                    // The judgement runs 1000 ms after the last reference note.
                    topViewHandler.postDelayed(() -> {
                        //播放正确失败音频
                        binding.btnDrumSet.setEnabled(false);
                        binding.btnCymbal.setEnabled(false);
                        boolean isPass = judgePassTheLevel(currentCorrectBeatsPoint, correctPoint);
                        if (!isPass) {
                            soundHandler.postDelayed(() -> {
                                SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.Error, 0);
                            }, 300);
                        } else {
                            // A pass moves the round's points into the totals and advances the
                            // pattern index.
                            allCorrectPoint += correctPoint;
                            allCurrentCorrectBeatsPoint += currentCorrectBeatsPoint;
                            currentPlayMidiPosition++;
                            isChangePosition = true;
                            soundHandler.postDelayed(() -> {
                                SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.Correct, 0);
                            }, 300);
                        }
                        // If restart was pressed, the replay already in progress takes over
                        // instead.
                        if (!isPlaying) {
                            if (currentPlayMidiPosition < 3) {
                                restartPlay(1000, 2000);
                            } else {
                                // The saved score truncates the accuracy total, while the result
                                // screen gets the ceiling of the full sum: 60 + 25.3 saves 85 and
                                // shows 86.
                                saveCurrentData(allCurrentCorrectBeatsPoint + (int) allCorrectPoint);
                                startActivity(new Intent(this, LottieActivity.class).putExtra("the_level_point", (int) Math.ceil(allCurrentCorrectBeatsPoint + allCorrectPoint)));
                                finish();
                            }
                        }
                    }, 1000);
                }
            }, time);

            //记录播放到哪一拍
            topViewHandler.postDelayed(() -> {
                // Later notes keep dots in the last region.
                if (finalI < 4) {//底部最多4个区域
                    bottomPlayCurrentPosition = finalI;
                }
            }, currentBpmMill * i);
            int finalI1 = i;
            // Shows the dividers of region i when its beat ends.
            topViewHandler.postDelayed(() -> {
                initTopDivine(topViewHashMap.get(finalI1), true);
                initBottomViewDivineVis(finalI1, true);
            }, currentBpmMill * (i + 1));
        }
    }

    //退出dialog
    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the back icon.
        showExitDialog();
    }

    private void showExitDialog() {
        // Confirming finishes the activity; cancel and dismiss leave the round running.
        exitDialog = new ExitDialog(this, "确认退出", "当前关卡并未完成，是否确认退出？", new TwoButtonDialog.CallBack() {
            @Override
            public void clickCertain() {
                finish();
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

    //计算误差值（百分比）
    private float calculateError(long userTimestamp, long originalTimestamp, long lastOriginalTimeStamp) {
        // Example: expected 666 ms, tapped 700 ms gives 34/666*100, about 5.1 %. Equal timestamps
        // give Infinity or NaN rather than an exception.
        float aNew = originalTimestamp * 1.0f - lastOriginalTimeStamp;
        return Math.abs(userTimestamp - aNew) / aNew * 100;
    }

    //获取当前准确点得分占比
    private float getCurrentCorrectPoint(float errorCorrectGetPoint) {
        // Example: a 0.9 band score with four beats gives 0.9 × 10/3 = 3.0.
        return errorCorrectGetPoint * (currentAllLevelBeats == 4 ? 3.3333333f : 2.6666667f);//等于 10 / 3 或 8 / 3
    }

    //判断是否通过关卡：总分不低于19.998，且拍子得分平均不低于2
    private boolean judgePassTheLevel(float currentCorrectBeatsPoint, float correctPoint) {
        // The threshold sits just below 20 so sums of rounded thirds, such as 10 + 3 × 3.3333333,
        // still count.
        if (currentCorrectBeatsPoint + correctPoint < 19.998) {
            return false;
        }
        // Four beats need at least 8, which means two correct types (10); five beats need at least
        // 10, which means three (12).
        return !(currentCorrectBeatsPoint / (currentAllLevelBeats == 4 ? 4 : 5) < 2);
    }

    private void saveCurrentData(int correctPoint) {
        // The stored list is keyed by module name and indexed by level number; if the list or the
        // entry is missing, nothing is saved.
        levelTrainData = SharedPreferencesConfig.getInstance().getListValue(AllTrainModuleData.currentTrainModuleName, LevelTrainData.class);
        if (levelTrainData == null || levelTrainData.get(AllTrainModuleData.currentTrainModuleLevel) == null) {
            return;
        }
        // Only a higher score replaces the stored one.
        if (correctPoint > levelTrainData.get(AllTrainModuleData.currentTrainModuleLevel).getProductPoint()) {
            levelTrainData.get(AllTrainModuleData.currentTrainModuleLevel).setProductPoint(correctPoint);
            SharedPreferencesConfig.getInstance().putListValue(AllTrainModuleData.currentTrainModuleName, levelTrainData);
        }
    }


    //时间戳准确度计算误差，误差值在 10% 以内，得分 1.0 分 误差值在 10%~20% 得分 0.9分 误差值在 20%~40% 得分 0.8分
    private float getErrorPrefect(float errorCorrect) {
        // Band edges are inclusive, so exactly 10 % scores 1.0. Above 40 %, and for NaN, every
        // comparison fails and the result is 0.
        if (errorCorrect <= 10) {
            return 1;
        } else if (errorCorrect > 10 && errorCorrect <= 20) {
            return 0.9f;
        } else if (errorCorrect > 20 && errorCorrect <= 40) {
            return 0.8f;
        }
        return 0;
    }
}
