package com.jx.jzmetronomeapp.library_trainutils;

import static org.junit.Assert.assertEquals;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.LevelTimer;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.MidiFileParser;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.RandomListUtil;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.TrainTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainUtilsTest {

    @Test
    public void everySeededLevelHasAChineseTitle() {
        assertEquals("一", MidiFileParser.toChineseNumber(0));
        assertEquals("十", MidiFileParser.toChineseNumber(9));
        assertEquals("十二", MidiFileParser.toChineseNumber(11));
        // LevelTrainActivity seeds 13 levels.
        assertEquals("十三", MidiFileParser.toChineseNumber(12));
        assertEquals("13", MidiFileParser.toChineseNumber(13));
    }

    @Test
    public void roundsDrawEachOfThreePatternsOnce() {
        List<Integer> order = new ArrayList<>(RandomListUtil.getRandomList());
        Collections.sort(order);
        assertEquals(Arrays.asList(0, 1, 2), order);
    }

    @Test
    public void trainingDaysCountOncePerDay() {
        SharedPreferencesConfig sp = SharedPreferencesConfig.getInstance(RuntimeEnvironment.getApplication());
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
    public void levelTimeIsCountedOnce() {
        LevelTimer.getInstance().start();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));

        assertEquals(15000, LevelTimer.getInstance().stop());
        // LevelTrainActivity adds stop() on every resume: a resume with no level played adds 0.
        assertEquals(0, LevelTimer.getInstance().stop());
    }
}
