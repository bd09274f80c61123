/*
 * Runs one rhythm training level: it loads the level's MIDI patterns, plays one pattern as a
 * metronome demo with a swinging pointer, then scores the player's drum and wooden-fish taps
 * against that pattern's note-on times. onResume calls restartPlay, which resets the views and the
 * per-round state after 500 ms and starts the self-reposting metronome runnable after 1500 ms; the
 * two tap buttons unlock once the demo beats have sounded. The first tap schedules, on
 * topViewHandler, the top circles at each note time and an end-of-round check one second after the
 * last note. Each tap adds a colored circle to the current bottom container and adds to the
 * beat-match and timing scores. A passed round adds its scores to the running totals and moves to
 * the next pattern; after three passes the total is stored if it beats the saved score, and the
 * result screen opens.
 */
package com.jx.jzmetronomeapp.module_train.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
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
import com.jx.jzmetronomeapp.module_train.databinding.ActivityRythmTrainBinding;
import com.jx.jzmetronomeapp.module_train.ui.dialog.ExitDialog;
import com.jx.jzmetronomeapp.module_train.ui.view.LottieActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * All round state lives in these fields and is read and written only on the main thread, since
 * every handler here posts to the main looper.
 */
public class RhythmTrainActivity extends BaseBindingActivity<ActivityRythmTrainBinding> {

    private int beatInterval;//根据速度得到每一拍的时间
    /**
     * Fixed at 666 ms in initData; each top group of two circles spans one such beat, split into
     * two halves of 333 ms.
     */
    private int currentBpmMill; //topView随着底下音符去动的时间

    private ExitDialog exitDialog;
    /**
     * Elapsed ms of the previous tap, measured from the first tap; subtracting it from
     * durationTwoMin gives the gap between the last two taps.
     */
    private long lastTouchTime;
    private List<LevelTrainData> levelTrainData;

    /**
     * Drives the metronome runnable and the delayed initRestartPlay/startMetronome pair;
     * restartPlay clears it before posting again.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the per-note timers posted by initTopPlayView, including the end-of-round check, so
     * clearing it cancels a round in progress.
     */
    private Handler topViewHandler = new Handler(Looper.getMainLooper());

    /**
     * Beat index 0 to 3 mapped to the bottom tap container at index 0 and its divider at index 1,
     * which is null after the last beat.
     */
    private HashMap<Integer, List<View>> viewHashMap = new HashMap<>();
    /**
     * Beat index 0 to 3 mapped to that beat's two half-beat circles, followed by its divider
     * views; group 0 also holds dividingLine0.
     */
    private HashMap<Integer, List<View>> topViewHashMap = new HashMap();

    /**
     * One pattern per MIDI file, where 0 means wooden fish and any other value means drum; it
     * stays index-aligned with currentLongTimeList because both are appended in the same loop.
     */
    private List<List<Integer>> beatList = new ArrayList<>();
    /**
     * Note-on times in ms for each pattern, used both to schedule the top circles and as the
     * reference for tap timing.
     */
    private List<List<Long>> currentLongTimeList = new ArrayList<>();

    /**
     * Posts the correct or error sound 300 ms after a round is judged.
     */
    private Handler soundHandler = new Handler(Looper.getMainLooper());
    private int currentAllLevelBeats = 4;   //当前关卡每小节的拍数
    private int bottomPlayCurrentPosition = 0; //底部圆点当前的位置
    private int topPlayCurrentPosition = 0;  //顶部圆点当前的位置
    private float currentCorrectBeatsPoint = 0;  //当前关卡正确的拍数得分
    private int allCurrentCorrectBeatsPoint = 0;  //所有关卡正确的拍数得分
    private int isSetPlayView = 0;     //根据拍数布局控制


    private long isStartTouchTime = -1;     //第一次按屏幕的时间

    private long durationTwoMin = 0;          //两次演奏时间间隔

    private int bpm = 90;                     //1分钟四分音符几拍(仅用于获取每一拍的毫秒数，与数据无关)
    private boolean swingDirection = true;    //开始往左偏
    private int currentRecordPosition = 0;    //当前记录的位置，为0的时只带音，不记录播放时间
    private boolean isStartFlag = false;      //当前是否已经开始播放

    /**
     * Index into randomList, which in turn picks the pattern from beatList and
     * currentLongTimeList; it advances only on a passed round.
     */
    private int currentPlayMidiPosition = 0;

    /**
     * Number of passed rounds needed before the total is saved and the result screen opens.
     */
    private static final int playLevelTrain = 3;

    private List<Integer> randomList = new ArrayList<>();

    /**
     * Timing score of the current round, summed from calculateError results for every tap except
     * the first.
     */
    private float correctPoint = 0;

    private float allCorrectPoint = 0;     //所有音符加起来

    private boolean isPlaying = false;    //是否在播放当中，相当于锁的功能

    /**
     * Set when a round is passed and cleared by initCurrentData, so a restart pressed before the
     * next round begins can undo that pass.
     */
    private  boolean isChangePlayPosition = false;  //进入下一关

    /**
     * Fires once per beat: the first run only swings the pointer, the next currentAllLevelBeats
     * runs also play the pattern as a demo, and later runs keep only the metronome click while the
     * player taps.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The pointer alternates between 30 and -30 degrees: the first run turns it from 0 to
            // 30, the next from 30 to -30, then from -30 to 30.
            float toX = swingDirection ? -30.0f : 30.0f;
            float toY = swingDirection ? 30.0f : -30.0f;

            // Before the first beat the pointer is upright, so the first swing starts from 0
            // rather than from the opposite side.
            float fromX = isStartFlag ? toX : 0;
            RotateAnimation animation = new RotateAnimation(
                    fromX, toY, // 从fromX度到toY度
                    Animation.RELATIVE_TO_SELF, 0.5f, // 旋转中心点在自身水平中心
                    Animation.RELATIVE_TO_SELF, 1.0f // 旋转中心点在自身底部
            );
            animation.setDuration(beatInterval); // 动画持续时间为一拍
            animation.setFillAfter(true); // 动画结束后保持动画状态


            // Demo beat: the pattern value at currentRecordPosition chooses drum (non-0) or wooden
            // fish (0), played together with a click.
            if (isStartFlag && currentRecordPosition < currentAllLevelBeats) {
                if (beatList.get(randomList.get(currentPlayMidiPosition)).get(currentRecordPosition) != 0) {
                    playDrumKitVocal(binding.btnDrumKit);
                } else playWoodenFishVocal(binding.btnWoodenFish);
                SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.BPMSOUND, 0);
                currentRecordPosition++;
            }

            // Checked in the same run as the last demo beat, so the buttons unlock as the demo
            // ends; the extra increment keeps this block from running again.
            if (currentRecordPosition == currentAllLevelBeats) {   //进入最后一次休止符状态
                binding.restartPlay.setVisibility(View.VISIBLE);
                binding.btnDrumKit.setEnabled(true);
                binding.btnWoodenFish.setEnabled(true);
                currentRecordPosition++;
                // Clearing isPlaying lets the end-of-round check in initTopPlayView go on to the
                // next round or finish.
                isPlaying = false;
            }

            // True from the run that ends the demo onward, so each later beat keeps a plain click.
            if (currentRecordPosition > currentAllLevelBeats) {
                SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.BPMSOUND, 0);
            }

            binding.ivPointer.startAnimation(animation);
            swingDirection = !swingDirection;
            // The runnable reposts itself every beat until initRestartPlay, finish or onDestroy removes it.
            handler.postDelayed(this, beatInterval);
            // Set last, so the first run neither plays a demo beat nor starts its swing from the
            // side.
            isStartFlag = true;
        }

    };

    /**
     * Starts with the top circles and bottom containers hidden and both tap buttons disabled; the
     * metronome runnable enables the buttons once the demo has played.
     */
    @Override
    protected void initView() {
        UtilsSystem.setTranslucentStatus(this);
        UtilsSystem.setTopView(binding.llView, this);
        binding.titleText.setText("第" + MidiFileParser.toChineseNumber(AllTrainModuleData.currentTrainModuleLevel) + "关");
        initTopViewVis(false);
        binding.btnDrumKit.setEnabled(false);
        binding.btnWoodenFish.setEnabled(false);
        initBottomViewVis(false);
        initClickAction();
    }

    private void initClickAction() {
        binding.icBack.setOnClickListener(v -> {
            showExitDialog();
        });
        binding.restartPlay.setOnClickListener(v -> {

            // Restarting right after a pass takes back that pass's beat and accuracy scores and
            // steps back, so the same list is played again.
            if (isChangePlayPosition) {
                allCurrentCorrectBeatsPoint-=currentCorrectBeatsPoint;
                allCorrectPoint-=correctPoint;
                currentPlayMidiPosition--;
                isChangePlayPosition = false;
            }
            restartPlay(500, 1500);
        });
        binding.btnDrumKit.setOnClickListener(v -> {
            // The first tap starts the round clock and schedules the top circles; durationTwoMin
            // stays 0 from initCurrentData, so the first tap counts as time 0.
            if (isStartTouchTime == -1) {
                initTopPlayView();
                isStartTouchTime = System.currentTimeMillis();
                lastTouchTime = 0;
            } else {
                // Later taps store the elapsed ms since the first tap.
                durationTwoMin = System.currentTimeMillis() - isStartTouchTime;
            }
            playDrumKitVocal(binding.btnDrumKit);
            // The circle goes into the bottom container of the beat window that the note timers
            // last set; false marks a drum tap.
            addCircleToBeat((LinearLayout) viewHashMap.get(bottomPlayCurrentPosition).get(0), (int) (15 * ViewScaler.getScreenScale(this)), (int) (10 * ViewScaler.getScreenScale(this)), false,
                    durationTwoMin, topPlayCurrentPosition);
        });

        binding.btnWoodenFish.setOnClickListener(v -> {
            if (isStartTouchTime == -1) {
                initTopPlayView();
                isStartTouchTime = System.currentTimeMillis();
                lastTouchTime = 0;
            } else {
                durationTwoMin = System.currentTimeMillis() - isStartTouchTime;
            }
            playWoodenFishVocal(binding.btnWoodenFish);
            // true marks a wooden-fish tap; otherwise this follows the same path as the drum
            // button.
            addCircleToBeat((LinearLayout) viewHashMap.get(bottomPlayCurrentPosition).get(0), (int) (15 * ViewScaler.getScreenScale(this)), (int) (10 * ViewScaler.getScreenScale(this)), true,
                    durationTwoMin, topPlayCurrentPosition);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground restarts the current pattern from its demo and cancels any
        // round in progress.
        restartPlay(500, 1500);
    }

    @Override
    protected void onDestroy() {
        // Stops the metronome and the note timers so that neither touches views after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        topViewHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 事件矫正逻辑，
     * 点击开始的时间为0时间
     * <p>
     * 1、计算正确点时每一个点的时机，（也就是当前的毫秒数/每小节的毫秒数）
     * 2、根据记录的true回来的时间除以每小节的毫秒数，得到当前拍处于哪一块
     * 3、根据后续的时间，计算占用每一块的占比，比如现在是第二拍，下一拍还没进行，经过的时间和下一拍的时间占比
     * 3、此时只需要知道每一个的时间点（整拍，半拍，每四分之一拍）即可
     */
    private void addCircleToBeat(LinearLayout container, int size, int margin, boolean isWooden, long toWooden, int position) {
        // isSetPlayView counts this round's taps; taps beyond the beat count are ignored, so each
        // round scores at most currentAllLevelBeats taps.
        isSetPlayView++;
        if (isSetPlayView > currentAllLevelBeats) return;
        View view = new View(this);
        container.addView(view);
        // position starts as topPlayCurrentPosition, the index of the most recent note whose
        // scheduled time has passed, and moves on when the tap is nearer the next note.
        List<Long> noteTimes = currentLongTimeList.get(randomList.get(currentPlayMidiPosition));
        while (position + 1 < noteTimes.size() && noteTimes.get(position + 1) - toWooden < toWooden - noteTimes.get(position)) position++;
        // Example: notes at 0, 666 and 1332 ms, position 1 and a tap at 1100 ms; 1332 − 1100 = 232
        // is less than 1100 − 666 = 434, so position moves to 2 and standardTime is 1332.
        long standardTime = currentLongTimeList.get(randomList.get(currentPlayMidiPosition)).get(position);

        // The first note has no earlier note to measure a gap against, so its circle always sits
        // at the start and earns no timing score.
        if (position != 0) {
            // The gap between this tap and the previous one is compared with the gap between the
            // matched note and the note before it.
            long currentTime = durationTwoMin - lastTouchTime;
            float percentageError = calculateError(currentTime, standardTime, currentLongTimeList.get(randomList.get(currentPlayMidiPosition)).get(position - 1));
            // An error above 40 percent, which also earns no timing score, pushes the circles to
            // the end of the container.
            if (percentageError > 40) {
                container.setGravity(Gravity.END);
            } else {
                container.setGravity(Gravity.START);
            }
        } else {
            container.setGravity(Gravity.START);
        }

        // The expected instrument is read by tap count, not by matched note, so the nth tap is
        // checked against the nth pattern value.
        boolean currentIsChick = beatList.get(randomList.get(currentPlayMidiPosition)).get(isSetPlayView - 1) == 0;

        //每完成一个拍子，得分数目为总分除以小节数目
        if (currentIsChick == isWooden) {
            // Each matching tap scores 5 in a 4-beat pattern or 4 in a 5-beat one, so a full match
            // gives 20 in either case.
            currentCorrectBeatsPoint += (currentAllLevelBeats == 5) ? 4 : 5;
        }
        if (position != 0) {
            long currentTime = durationTwoMin - lastTouchTime;
            float percentageError = calculateError(currentTime, standardTime, currentLongTimeList.get(randomList.get(currentPlayMidiPosition)).get(position - 1));
            // Example with 4 beats, a note gap of 666 ms and a tap gap of 700 ms: the error is
            // 34/666 ≈ 5.1 percent, the factor is 1, and 25/7.5 ≈ 3.33 points are added.
            correctPoint += getCurrentCorrectPoint(getErrorPrefect(percentageError));
        }

        // Saved so that the next tap's gap is measured from this one.
        lastTouchTime = durationTwoMin;
        // Posted so the container has been laid out and getWidth returns its real size.
        container.post(() -> {
            int childCount = container.getChildCount();
            // 容器的宽度
            int containerWidth = container.getWidth();
            // dp 转 px
            int dpSize = UtilsSystem.dp2px(this, size);
            int dpMargin = UtilsSystem.dp2px(this, margin);
            // 根据圆的数量动态计算外边距和大小
            if (childCount > 2) {
                // With more than two circles, size and margins are spread over the width: for a
                // width of 300 px and 3 circles, 300/7 = 42, times 2 gives 84 px each when that
                // exceeds the default size, and the margin is (300 − 252)/4 = 12 px.
                dpSize = Math.max(containerWidth / (childCount * 2 + 1) * 2, dpSize);
                dpMargin = (containerWidth - (dpSize * childCount)) / (childCount + 1);
            }
            // 遍历所有子View，并设置圆和外边距
            for (int j = 0; j < childCount; j++) {
                View child = container.getChildAt(j);
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(dpSize, dpSize);
                parms.gravity = Gravity.CENTER;
                // 只有第一个设置左边距
                if (j == 0) parms.leftMargin = dpMargin;

                // 设置右边距
                parms.rightMargin = dpMargin;

                child.setLayoutParams(parms);
                // 设置圆的形状（设置背景为圆形）
                if (child.getBackground() == null) {
                    // Only the new, unstyled view gets a color, so earlier circles keep the
                    // instrument color of their own tap.
                    child.setBackgroundResource(isWooden ? R.drawable.circle_red : R.drawable.circle_yellow);
                }
            }
        });
    }


    @Override
    protected void initData() {
        Router.init();
        // At 90 bpm one beat is 60000/90 = 666 ms after integer division, the same value used for
        // currentBpmMill.
        beatInterval = 60000 / bpm;
        currentBpmMill = 666;
        AllTrainModuleData.isEntryTheLevel = true;
        SoundPoolUtils.getInstance().init(getApplicationContext());

        FluidLib.setupSynth(this);
        initMapData();

        initTimeAndBeat();

        AllTrainModuleData.currentTrainModuleName = "rhythm_train";
        // The beat count per round comes from the first pattern and is then used for every
        // pattern.
        if (beatList != null && beatList.size() > 0) {
            currentAllLevelBeats = beatList.get(0).size();
        }
        // Its entries are used as indexes into beatList and currentLongTimeList, so they set the
        // order in which patterns are played.
        randomList = RandomListUtil.getRandomList();


    }

    private void initTimeAndBeat() {
        // Parses this level's MIDI files into one pattern per file name.
        HashMap<String, List<Integer>> beatMap = MidiFileParser.parseMidiFilesHashMap(this,
                "节拍律动", AllTrainModuleData.currentTrainModuleLevel, "木鱼", "鼓");
        for (String key : beatMap.keySet()) {
            // Each file is copied from assets into the cache dir so that MidlUtils can read its
            // note times from a File path.
            AssetUtils.copyOtherFileFromAssetsToCache(this, MidiFileParser.getMidiFileDir(this, "节拍律动", AllTrainModuleData.currentTrainModuleLevel) + "/" + key, key);
            beatList.add(beatMap.get(key));
            List<Long> noteOnTimestampsMs = MidlUtils.getNoteOnTimestampsMs(new File(getCacheDir() + "/" + key), null);
            currentLongTimeList.add(noteOnTimestampsMs);
        }
    }

    private void startMetronome() {
        // Posting with no delay runs the first beat on the next pass of the main loop; after that
        // the runnable reposts itself.
        handler.postDelayed(runnable, 0);
    }


    /**
     * Called on the first tap of a round, so every delay below counts from that tap. For each note
     * it posts three timers on topViewHandler: light the note's top circle at its onset, move the
     * bottom tap target at i × 666 ms, and show the dividers at (i + 1) × 666 ms.
     */
    private void initTopPlayView() {
        List<Long> currentBeatList = currentLongTimeList.get(randomList.get(currentPlayMidiPosition));
        List<Integer> beatBooleanList = beatList.get(randomList.get(currentPlayMidiPosition));
        binding.dividingLine0.setVisibility(View.VISIBLE);

        for (int i = 0; i < beatBooleanList.size(); i++) {
            long time = currentBeatList.get(i);

            // Maps a note time to its beat group j and half j1: 1000 ms gives j = 1000/666 = 1 and
            // j1 = 334/333 = 1, which lights circle4.
            int j = (int) time / currentBpmMill;
            int j1 = (int) time % currentBpmMill / (currentBpmMill / 2);

            // Every bottom container for this pattern is shown at once; indexes past 3 have no
            // entry and are skipped.
            initBottomViewVisPosition(i, true);

            int finalI1 = i;
            int finalJ = j;
            int finalJ1 = j1;
            topViewHandler.postDelayed(() -> {
                initTopViewVisPosition(finalJ, true, finalJ1);
                // Lets addCircleToBeat start its nearest-note search from the note that sounded
                // most recently.
                topPlayCurrentPosition = finalI1;
                topViewHashMap.get(finalJ).get(finalJ1).setBackground(getDrawable(beatBooleanList.get(finalI1) == 0 ? R.drawable.circle_red : R.drawable.circle_yellow));
                // Only the last note schedules the end-of-round check, one second after its onset.
                if (finalI1 == beatBooleanList.size() - 1) {
                    //收尾的时间
                    topViewHandler.postDelayed(() -> {
                        binding.btnWoodenFish.setEnabled(false);
                        binding.btnDrumKit.setEnabled(false);
                        // judgePassTheLevel receives the beat-match score first and the timing
                        // score second.
                        if (!judgePassTheLevel(currentCorrectBeatsPoint, correctPoint)) {
                            soundHandler.postDelayed(() -> {
                                SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.Error, 0);
                            }, 300);
                        } else {
                            // A pass adds this round to the totals and moves on; a failure leaves
                            // currentPlayMidiPosition unchanged, so the same pattern is played
                            // again.
                            allCorrectPoint += correctPoint;
                            allCurrentCorrectBeatsPoint+=currentCorrectBeatsPoint;
                            currentPlayMidiPosition++;
                            isChangePlayPosition = true;
                            soundHandler.postDelayed(() -> {
                                SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.Correct, 0);
                            }, 300);
                        }
                        // The round continues on its own only after the demo has ended; with fewer
                        // than three passes it restarts with a 1 s reset and a 2 s start.
                        if (!isPlaying) {
                            if (currentPlayMidiPosition < playLevelTrain) {
                                restartPlay(1000, 2000);
                            } else {
                                // The saved score truncates the timing total, while the score sent
                                // to the result screen rounds the sum up: 40 + 19.4 saves 59 and
                                // shows 60.
                                saveCurrentData(allCurrentCorrectBeatsPoint + (int) allCorrectPoint);
                                startActivity(new Intent(this, LottieActivity.class).putExtra("the_level_point", (int) Math.ceil(allCurrentCorrectBeatsPoint + allCorrectPoint)));
                                finish();
                            }
                        }
                    }, 1000);
                }
            }, time);

            topViewHandler.postDelayed(() -> {
                // Only the first four notes move the tap target, since there are four bottom
                // containers.
                if (finalI1 < 4)
                    bottomPlayCurrentPosition = finalI1;
            }, i * currentBpmMill);

            int finalI2 = i;
            topViewHandler.postDelayed(() -> {
                // Dividers are keyed by note index i; groups past 3 return null, which
                // initTopDivine skips.
                initTopDivine(topViewHashMap.get(finalI2), true);
                initBottomViewDivineVis(finalI2, true);
            }, (i + 1) * currentBpmMill);
        }
    }

    private void initBottomViewDivineVis(int finalI1, boolean visible) {
        if (viewHashMap.get(finalI1) != null) {
            // Index 0 is the tap container itself, so only the dividers from index 1 onward
            // change.
            for (int i = 1; i < viewHashMap.get(finalI1).size(); i++) {
                if (viewHashMap.get(finalI1).get(i) != null) {
                    viewHashMap.get(finalI1).get(i).setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    private void restartPlay(int startInitTime, int startPlayTime) {
        // Wraps the pattern index back to 0 once it reaches 3.
        if (currentPlayMidiPosition >= 3) currentPlayMidiPosition = 0;
        // Clearing both handlers cancels the metronome, any pending note timers and any earlier
        // restart before the new pair is posted; isPlaying then stays true until the demo ends
        // again.
        topViewHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        isPlaying = true;
        handler.postDelayed(this::initRestartPlay, startInitTime);
        handler.postDelayed(this::startMetronome, startPlayTime);
    }

    private void playDrumKitVocal(View view) {
        AnimateUtils.simulateTapping(view, 100);  //鼓
        SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.BassDrum, 0);
    }

    private void playWoodenFishVocal(View view) {
        AnimateUtils.simulateTapping(view, 100); //木鱼
        SoundPoolUtils.getInstance().play(SoundPoolUtils.SoundMusicName.FISH, 0);
    }

    /**
     * Returns the screen and the round fields to their pre-demo state; restartPlay runs it 500 or
     * 1000 ms before the metronome starts.
     */
    private void initRestartPlay() {
        handler.removeCallbacks(runnable);
        binding.ivPointer.clearAnimation();
        binding.ivPointer.setRotation(0);
        initTopViewVis(false);
        initTopViewBackGround();
        removeBottomChildView();
        binding.btnWoodenFish.setEnabled(false);
        binding.btnDrumKit.setEnabled(false);
        initBottomViewVis(false);
        initCurrentData();
        binding.restartPlay.setVisibility(View.GONE);
    }

    /**
     * Resets only per-round fields; the running totals and currentPlayMidiPosition carry over
     * between rounds.
     */
    private void initCurrentData() {
        this.currentRecordPosition = 0;
        this.isSetPlayView = 0;
        this.isStartTouchTime = -1;
        this.durationTwoMin = 0;
        this.bottomPlayCurrentPosition = 0;
        this.topPlayCurrentPosition = 0;
        this.swingDirection = true;
        this.isStartFlag = false;
        this.currentCorrectBeatsPoint = 0;
        this.correctPoint = 0;
        this.isChangePlayPosition = false;
    }

    private void removeBottomChildView() {
        // Removes the tap circles from each container, which is element 0 of every viewHashMap
        // entry.
        for (int i = 0; i < viewHashMap.size(); i++) {
            ((LinearLayout) viewHashMap.get(i).get(0)).removeAllViews();
        }
    }

    private void initMapData() {
        // Built once in initData before any round runs; every show and hide helper below walks
        // these maps.
        topViewHashMap.put(0, Arrays.asList(binding.circle1, binding.circle2, binding.dividingLine1, binding.dividingLine0));
        topViewHashMap.put(1, Arrays.asList(binding.circle3, binding.circle4, binding.dividingLine2));
        topViewHashMap.put(2, Arrays.asList(binding.circle5, binding.circle6, binding.dividingLine3));
        topViewHashMap.put(3, Arrays.asList(binding.circle7, binding.circle8, binding.dividingLine4));

        viewHashMap.put(0, Arrays.asList(binding.beat1, binding.dividingLine5));
        viewHashMap.put(1, Arrays.asList(binding.beat2, binding.dividingLine6));
        viewHashMap.put(2, Arrays.asList(binding.beat3, binding.dividingLine7));
        viewHashMap.put(3, Arrays.asList(binding.beat4, null));
    }

    private void initTopViewBackGround() {
        for (int i = 0; i < topViewHashMap.size(); i++) {
            // Only the first circle of each group gets the plain drawable back; the second circles
            // are only hidden by initTopViewVis.
            topViewHashMap.get(i).get(0).setBackground(getDrawable(R.drawable.circle));
        }
    }

    private void initTopViewVis(boolean visible) {
        for (int i = 0; i < topViewHashMap.size(); i++) {
            if (topViewHashMap.get(i) != null) {
                for (int j = 0; j < topViewHashMap.get(i).size(); j++) {
                    if (topViewHashMap.get(i).get(j) != null) {
                        topViewHashMap.get(i).get(j).setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    private void initTopDivine(List<View> views, boolean visible) {
        if (views != null) {
            // Starts at index 2 to skip the two circles and change only the dividers.
            for (int i = 2; i < views.size(); i++) {
                if (views.get(i) != null) {
                    views.get(i).setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }


    private void initTopViewVisPosition(int i, boolean visible, int j1) {
        // There is no null check here, so i must be 0 to 3 and j1 must be 0 or 1.
        topViewHashMap.get(i).get(j1).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initBottomViewVisPosition(int i, boolean visible) {
        if (viewHashMap.get(i) != null) {
            viewHashMap.get(i).get(0).setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    private void initBottomViewVis(boolean visible) {
        for (int i = 0; i < viewHashMap.size(); i++) {
            for (int j = 0; j < viewHashMap.get(i).size(); j++) {
                if (viewHashMap.get(i).get(j) != null) {
                    viewHashMap.get(i).get(j).setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void finish() {
        // Stops the metronome and note timers as soon as finish is called, from the exit dialog or
        // after the last round, instead of waiting for onDestroy.
        handler.removeCallbacksAndMessages(null);
        topViewHandler.removeCallbacksAndMessages(null);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // A back press asks for confirmation instead of closing the screen.
        showExitDialog();
    }

    private void showExitDialog() {
        // Only the confirm button acts: it finishes the activity, which also stops both handlers.
        exitDialog = new ExitDialog(this, "确认退出", "当前关卡并未完成，是否确认退出？", new TwoButtonDialog.CallBack() {
            @Override
            public void clickCertain() {
                RhythmTrainActivity.this.finish();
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

    private float calculateError(long currentTimeIn, long standardTimeIn, long lastTime) {
        // 将输入的数字转换为 float 类型
        float currentTime = (float) currentTimeIn;
        float standardTime = (float) standardTimeIn;
        float lastStandardTime = (float) lastTime;

        // The expected gap is the time between the matched note and the note before it, because
        // currentTime is also a gap between two taps.
        standardTime = standardTime * 1.0f - lastStandardTime;  //当前一拍的时间，不包括上一拍的累积时间

        // 计算误差的绝对值
        float error = Math.abs(currentTime - standardTime);

        // 计算误差百分比
        float percentageError = (error / standardTime) * 100;
        // Example: an expected gap of 666 ms and a tap gap of 600 ms give |600 − 666| = 66 and
        // 66/666 × 100 ≈ 9.9 percent; a zero expected gap gives Infinity or NaN, and both score 0
        // in getErrorPrefect.
        return percentageError;
    }

    private float getCurrentCorrectPoint(float errorPrefect) {
        // Scales the 0 to 1 factor so that three perfect gaps in a 4-beat round give 3 × 25/7.5 =
        // 10, and four in a 5-beat round give 4 × 20/7.5 ≈ 10.67.
        return errorPrefect * (currentAllLevelBeats == 4 ? (25f / 7.5f) : 20 / 7.5f);
    }

    private boolean judgePassTheLevel(float errorPrefect, float correctPoint) {
        Log.d("RhythmTrain", "judgePassTheLevel: 当前得分是" + correctPoint + errorPrefect);
        // A pass needs a combined score of about 20 and an average beat-match score of at least 2
        // per beat: two correct instruments out of 4 (10 points) or three out of 5 (12 points).
        // For example, 3 matches in 4 beats give 15, so timing must add at least 5 more.
        return !(correctPoint + errorPrefect < 19.997999999999998) && !(errorPrefect / (currentAllLevelBeats == 4 ? 4 : 5) < 2.0f);
    }

    private void saveCurrentData(int maxPoint) {
        // The list is indexed by level number, and the stored score is replaced only when the new
        // total is higher.
        levelTrainData = SharedPreferencesConfig.getInstance().getListValue(AllTrainModuleData.currentTrainModuleName, LevelTrainData.class);
        if (levelTrainData != null && levelTrainData.get(AllTrainModuleData.currentTrainModuleLevel) != null && maxPoint > (levelTrainData.get(AllTrainModuleData.currentTrainModuleLevel)).getProductPoint()) {
            levelTrainData.get(AllTrainModuleData.currentTrainModuleLevel).setProductPoint(maxPoint);
            SharedPreferencesConfig.getInstance().putListValue(AllTrainModuleData.currentTrainModuleName, levelTrainData);
        }
    }

    private float getErrorPrefect(float error) {
        // Up to 10 percent scores 1, up to 20 percent scores 0.9, up to 40 percent scores 0.8, and
        // anything above that, or NaN, scores 0.
        if (error <= 10) return 1f;
        else if (error > 10 && error <= 20) return 0.9f;
        else if (error > 20 && error <= 40) return 0.8f;
        return 0;
    }


}
