/*
 * Checks the training helpers: turning a zero-based level index into a Chinese numeral, finding a
 * level's asset folder and reading its pattern file names, drawing the round order, counting
 * training days in shared preferences, and timing a level. Tests that touch preferences or assets
 * run against the Robolectric application.
 */
package com.jx.jzmetronomeapp.library_trainutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.LevelTimer;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.MidiFileParser;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.RandomListUtil;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.TrainTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainUtilsTest {

    @Test
    public void everySeededLevelHasAChineseTitle() {
        // The index is zero-based, so 0 gives the numeral for one; past the seeded range, 13 falls
        // back to the decimal digits of index plus one.
        assertEquals("一", MidiFileParser.toChineseNumber(0));
        assertEquals("十", MidiFileParser.toChineseNumber(9));
        assertEquals("十二", MidiFileParser.toChineseNumber(11));
        // LevelTrainActivity seeds 13 levels.
        assertEquals("十三", MidiFileParser.toChineseNumber(12));
        assertEquals("13", MidiFileParser.toChineseNumber(13));
    }

    @Test
    public void levelFolderIsFoundByTitleAndFileNamesBecomePatterns() {
        Context context = RuntimeEnvironment.getApplication();
        // The path is the mode name, a slash, and a level title built from the numeral for index
        // plus one.
        assertEquals("听音模仿/【第十三关】", MidiFileParser.getMidiFileDir(context, "听音模仿", 12));

        HashMap<String, List<Integer>> listen = MidiFileParser.parseMidiFilesHashMap(context, "听音模仿", 12, "木鱼", "鼓");
        // Each dash-separated part of a file name maps to 1 when it names the second instrument
        // argument and to 0 when it names the first: with ("木鱼", "鼓") the name 鼓-木鱼-木鱼-鼓-鼓 gives
        // 1, 0, 0, 1, 1.
        assertEquals(Arrays.asList(1, 0, 0, 1, 1), listen.get("鼓-木鱼-木鱼-鼓-鼓.midi"));
        HashMap<String, List<Integer>> pace = MidiFileParser.parseMidiFilesHashMap(context, "跟上节奏", 12, "架子鼓", "铙钹");
        assertEquals(Arrays.asList(0, 1, 1, 1, 1), pace.get("架子鼓-铙钹-铙钹-铙钹-铙钹.midi"));
        // Every round draws its own pattern.
        assertTrue(listen.size() >= RandomListUtil.getRandomList().size());

        // Index 13, one past the last seeded level, yields null rather than an empty map.
        assertNull(MidiFileParser.parseMidiFilesHashMap(context, "听音模仿", 13, "木鱼", "鼓"));
    }

    @Test
    public void roundsDrawEachOfThreePatternsOnce() {
        // Sorting the drawn order shows it is a permutation of 0, 1 and 2, however it was
        // shuffled.
        List<Integer> order = new ArrayList<>(RandomListUtil.getRandomList());
        Collections.sort(order);
        assertEquals(Arrays.asList(0, 1, 2), order);
    }

    @Test
    public void trainingDaysCountOncePerDay() {
        SharedPreferencesConfig sp = SharedPreferencesConfig.getInstance(RuntimeEnvironment.getApplication());
        // Storing -1 leaves no earlier training day, so the first save below counts and the
        // second, made the same day, does not.
        sp.putLongValue("first_train_time", -1);

        TrainTimeUtils.saveTheFirstTrainTime(System.currentTimeMillis());
        TrainTimeUtils.saveTheFirstTrainTime(System.currentTimeMillis());
        assertEquals(1, sp.getIntValue("all_train_data", 0));

        // The last training day was yesterday: today counts as a new day.
        sp.putLongValue("first_train_time", System.currentTimeMillis() - Duration.ofDays(1).toMillis());
        TrainTimeUtils.saveTheFirstTrainTime(System.currentTimeMillis());
        assertEquals(2, sp.getIntValue("all_train_data", 0));
    }

    @Test
    public void levelTimeIsCountedOnce() throws InterruptedException {
        // LevelTimer is a singleton, so start and both stop calls act on the same timer.
        LevelTimer.getInstance().start();
        Thread.sleep(30);

        // stop returns the elapsed milliseconds, at least the 30 slept, and the second call shows
        // that stopping again without a new start returns 0.
        assertTrue(LevelTimer.getInstance().stop() >= 30);
        // LevelTrainActivity adds stop() on every resume: a resume with no level played adds 0.
        assertEquals(0, LevelTimer.getInstance().stop());
    }
}
