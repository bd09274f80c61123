package com.jx.jzmetronomeapp.module_train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.library_trainutils.data.AllTrainModuleData;
import com.jx.jzmetronomeapp.library_trainutils.data.LevelTrainData;
import com.jx.jzmetronomeapp.module_train.ui.LevelTrainActivity;
import com.jx.jzmetronomeapp.module_train.ui.ListenTrainActivity;
import com.jx.jzmetronomeapp.module_train.ui.PaceTrainActivity;
import com.jx.jzmetronomeapp.module_train.ui.RhythmTrainActivity;
import com.jx.jzmetronomeapp.module_train.ui.view.LottieActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the first level of each training module the way a user does: watch the demo (which pad
 * lights up when), then tap the pads. Time is Robolectric's clock; the level screens' own
 * System.currentTimeMillis() follows it because their package is instrumented.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.jx.jzmetronomeapp.module_train.ui",
        "com.jx.jzmetronomeapp.library_trainutils"})
public class LevelPlayTest {
    /** The patterns in the level-one folders (0 = first pad), e.g. 木鱼-鼓-木鱼-鼓.midi. */
    private static final List<List<Integer>> LEVEL_ONE_PATTERNS = Arrays.asList(
            Arrays.asList(0, 0, 1, 1), Arrays.asList(0, 1, 0, 1), Arrays.asList(1, 0, 1, 0));
    /** Level one is four quarter notes at 90 BPM. */
    private static final List<Long> QUARTERS = Arrays.asList(0L, 666L, 1332L, 1998L);

    @Before
    public void setUp() {
        SharedPreferencesConfig.getInstance(RuntimeEnvironment.getApplication())
                .sharedPreferences.edit().clear().commit();
        BeanUserInfo.getInstance().resetUser();
        AllTrainModuleData.currentTrainModuleLevel = 0;
        // Frames only as the clock passes them: the rhythm screen's swinging pointer, stepped a
        // millisecond at a time, otherwise keeps an unpaused choreographer in one instant.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void listenLevelImitatesTheDemoThenShowsTheResultAndUnlocksLevelTwo() {
        Activity level = openFirstLevel("listen_train");
        View fish = level.findViewById(R.id.btn_wooden_fish);
        View drum = level.findViewById(R.id.btn_drum_kit);
        Demo demo = watchDemo(fish, drum);
        // The top row shows the notes' 333 ms slots: 0, 2, 4 and 6.
        for (int slot = 0; slot < 8; slot++) {
            View circle = level.findViewById(new int[]{R.id.circle_1, R.id.circle_2, R.id.circle_3,
                    R.id.circle_4, R.id.circle_5, R.id.circle_6, R.id.circle_7, R.id.circle_8}[slot]);
            assertEquals(slot % 2 == 0, circle.getVisibility() == View.VISIBLE);
        }
        tap(demo, fish, drum, true, true);       // wrong pads: the round is not passed
        for (int round = 0; round < 3; round++) {
            assertNull(shadowOf(level).getNextStartedActivity());
            tap(round == 1 ? watchAgainAfterRestart(level, fish, drum, false) : watchDemo(fish, drum), fish, drum, false, true);
        }
        assertResultAndLevelTwoOpen(level, "listen_train", 100);
    }

    @Test
    public void paceLevelScoresTapsOffTheBeatLowerThenShowsTheResult() {
        Activity level = openFirstLevel("pace_train");
        playTimedLevel(level, level.findViewById(R.id.btn_drum_set), level.findViewById(R.id.btn_cymbal));
        assertResultAndLevelTwoOpen(level, "pace_train", 80);
    }

    @Test
    public void rhythmLevelScoresTapsOffTheBeatLowerThenShowsTheResult() {
        Activity level = openFirstLevel("rhythm_train");
        playTimedLevel(level, level.findViewById(R.id.btn_wooden_fish), level.findViewById(R.id.btn_drum_kit));
        assertResultAndLevelTwoOpen(level, "rhythm_train", 80);
    }

    @Test
    public void quittingALevelAsksFirst() {
        for (Class<? extends Activity> screen : Arrays.asList(
                ListenTrainActivity.class, PaceTrainActivity.class, RhythmTrainActivity.class)) {
            Activity level = Robolectric.buildActivity(screen).setup().get();
            level.findViewById(R.id.ic_back).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("确认退出", ((TextView) dialog.findViewById(R.id.dialog_title_content)).getText().toString());
            assertFalse(level.isFinishing());
            dialog.findViewById(R.id.dialog_right_btn_two_style).performClick();
            assertTrue(level.isFinishing());
        }
    }

    /**
     * Pace and rhythm: a round with the wrong pads fails; a round with the right pads all at once
     * passes with the pad points only (20); two rounds on the beat get 30 each. The first of them
     * is played after a restart in it, then again after a restart right after its pass.
     */
    private void playTimedLevel(Activity level, View first, View second) {
        tap(watchDemo(first, second), first, second, true, true);
        assertNull(shadowOf(level).getNextStartedActivity());
        tap(watchDemo(first, second), first, second, false, false);
        tap(watchAgainAfterRestart(level, first, second, false), first, second, false, true);
        tap(watchAgainAfterRestart(level, first, second, true), first, second, false, true);
        assertNull(shadowOf(level).getNextStartedActivity());
        tap(watchDemo(first, second), first, second, false, true);
    }

    private void assertResultAndLevelTwoOpen(Activity level, String module, int point) {
        idle(1500);
        assertTrue(level.isFinishing());
        Intent result = shadowOf(level).getNextStartedActivity();
        assertEquals(LottieActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(point, result.getIntExtra("the_level_point", -1));
        ShadowChoreographer.setPaused(false);
        Activity lottie = Robolectric.buildActivity(LottieActivity.class, result).setup().get();
        idle(3000);
        assertEquals(String.valueOf(point), ((TextView) lottie.findViewById(R.id.avg_content)).getText().toString());
        // The third star lights from 99 points.
        assertEquals(point >= 99, shadowOf(lottie.findViewById(R.id.star_3).getBackground())
                .getCreatedFromResId() == R.drawable.lottie_star_3_light);
        List<LevelTrainData> levels = SharedPreferencesConfig.getInstance().getListValue(module, LevelTrainData.class);
        assertEquals(point, levels.get(0).getProductPoint());
        assertEquals(0, levels.get(1).getProductPoint());
        assertEquals(-1, levels.get(2).getProductPoint());
    }

    /** Opens the module's level list and taps level one, as the training tab does. */
    private static Activity openFirstLevel(String module) {
        LevelTrainActivity list = Robolectric.buildActivity(LevelTrainActivity.class,
                new Intent().putExtra("train_module_name", module)).setup().get();
        idle(100);
        RecyclerView levels = list.findViewById(R.id.level_recycler_view);
        levels.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent start = shadowOf(list).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(start.getComponent().getClassName())
                    .asSubclass(Activity.class), start).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the demo's pattern, on its beat or all at once, with the right or the wrong pads. */
    private static void tap(Demo demo, View first, View second, boolean wrongPads, boolean onTheBeat) {
        for (int i = 0; i < demo.pads.size(); i++) {
            if (onTheBeat && i > 0) {
                idle(demo.times.get(i) - demo.times.get(i - 1));
            }
            ((demo.pads.get(i) == 0) != wrongPads ? first : second).performClick();
        }
    }

    /** Runs the clock until a demo has played and the pads unlock, noting which pad lit when. */
    private static Demo watchDemo(View first, View second) {
        Demo demo = new Demo();
        int millis = 0;
        while (first.isEnabled()) {
            idle(1);
            assertTrue("no new demo", ++millis < 20000);
        }
        boolean firstWas = first.isPressed(), secondWas = second.isPressed();
        while (!first.isEnabled()) {
            idle(1);
            assertTrue("the demo does not end", ++millis < 20000);
            for (int pad = 0; pad < 2; pad++) {
                boolean pressed = (pad == 0 ? first : second).isPressed();
                if (pressed && !(pad == 0 ? firstWas : secondWas)) {
                    demo.pads.add(pad);
                    demo.times.add(SystemClock.uptimeMillis());
                }
            }
            firstWas = first.isPressed();
            secondWas = second.isPressed();
        }
        assertTrue(second.isEnabled());
        assertTrue(demo.pads.toString(), LEVEL_ONE_PATTERNS.contains(demo.pads));
        List<Long> fromFirst = new ArrayList<>();
        for (long time : demo.times) {
            fromFirst.add(time - demo.times.get(0));
        }
        assertEquals(QUARTERS, fromFirst);
        return demo;
    }

    /**
     * Restart in the round after a pass replays just that round: the pass before it stands.
     * Restart right after a pass (before the next round is set up) replays the passed round.
     */
    private static Demo watchAgainAfterRestart(Activity level, View first, View second, boolean rightAfterThePass) {
        if (rightAfterThePass) {
            while (first.isEnabled()) {
                idle(1);    // the pads lock when the round is judged
            }
        } else {
            watchDemo(first, second);
        }
        level.findViewById(R.id.restart_play).performClick();
        return watchDemo(first, second);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static class Demo {
        final List<Integer> pads = new ArrayList<>();
        final List<Long> times = new ArrayList<>();
    }
}
