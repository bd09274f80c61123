/*
 * Checks that the training tab adds time spent inside a level to today's and this month's totals.
 * The instrumented packages let the timer and level classes use Robolectric's clock, so idling the
 * main looper advances the time they measure. A month total of 200 s is seeded first, then 65 s
 * are spent in level one. The tab must then show 01:05 for today, 04:25 for the month (200 + 65 =
 * 265 s) and one training day.
 */
package com.jx.jzmetronomeapp.module_train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.utils.TimeUtils;
import com.jx.jzmetronomeapp.home.provider.HomeFragmentProviderImpl;
import com.jx.jzmetronomeapp.library_trainutils.trainutils.LevelTimer;
import com.jx.jzmetronomeapp.module_train.ui.LevelTrainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The training tab adds up the time spent in levels (timed on Robolectric's clock). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.jx.jzmetronomeapp.module_train.ui",
        "com.jx.jzmetronomeapp.library_trainutils"})
public class TrainTabTest {

    @Test
    public void tabShowsTodaysAndThisMonthsTrainingTimeAndTheTrainingDays() {
        SharedPreferencesConfig prefs = SharedPreferencesConfig.getInstance(RuntimeEnvironment.getApplication());
        // Clearing the preferences, saving today's date and resetting the timer singleton removes
        // totals and running state left by earlier tests.
        prefs.sharedPreferences.edit().clear().commit();
        TimeUtils.saveCurrentDate();
        LevelTimer.getInstance().reset();
        // 200000 ms is 200 s already trained this month.
        prefs.putLongValue("month_train_time", 200000L);

        // 65 s in level one, then back to the level list.
        ActivityController<LevelTrainActivity> list = Robolectric.buildActivity(LevelTrainActivity.class,
                new Intent().putExtra("train_module_name", "listen_train")).setup();
        // Lets the list bind its rows before the first one is tapped.
        idle(100);
        ((RecyclerView) list.get().findViewById(R.id.level_recycler_view))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping level one pauses the list; resuming it after 65 s of looper time plays the trip
        // into the level and back.
        list.pause();
        idle(65000);
        list.resume();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment tab = new HomeFragmentProviderImpl().getTrainFragment();
        // commitNow attaches the fragment at once, so its view exists for the asserts below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals("01:05", text(tab.getView(), R.id.today_train_times));
        assertEquals("04:25", text(tab.getView(), R.id.month_train_times));
        assertEquals("1", text(tab.getView(), R.id.tv_train_times));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
