/*
 * Robolectric tests for a module's level list (LevelTrainActivity) and its result screen
 * (LottieActivity). They check the row count, the lock and VIP markers, and when a tap sends the
 * user to the pay screen. setUp wipes the stored preferences, resets the user and sets the static
 * current level to 0, so each test starts with no saved progress and no login. Tests log in by
 * setting a user id and grant VIP by setting permissions to "1". The helpers build activities from
 * intent extras. showResult sets the static level before the build, because setup() runs create,
 * start and resume in one call.
 */
package com.jx.jzmetronomeapp.module_train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.library_trainutils.data.AllTrainModuleData;
import com.jx.jzmetronomeapp.library_trainutils.data.LevelTrainData;
import com.jx.jzmetronomeapp.module_train.ui.LevelTrainActivity;
import com.jx.jzmetronomeapp.module_train.ui.ListenTrainActivity;
import com.jx.jzmetronomeapp.module_train.ui.view.LottieActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The level list of a module and the VIP gates in front of paid levels. */
@RunWith(RobolectricTestRunner.class)
public class LevelTrainTest {
    /**
     * Held as a string and matched against the class name in the started intent's component.
     */
    private static final String PAY_SCREEN = "com.jx.jzmetronomeapp.module_pay.pay.PayVIPActivity";

    @Before
    public void setUp() {
        // commit() is synchronous, so the clear has finished before any activity reads its stored
        // level lists.
        SharedPreferencesConfig.getInstance(RuntimeEnvironment.getApplication())
                .sharedPreferences.edit().clear().commit();
        BeanUserInfo.getInstance().resetUser();
        // This is static state that showResult and the result screen change, so it would otherwise
        // leak from one test into the next.
        AllTrainModuleData.currentTrainModuleLevel = 0;
    }

    @Test
    public void moduleListsItsLevelsWithLevelOneOpenAndTheRestLocked() {
        LevelTrainActivity list = openModule("pace_train");
        assertEquals("跟上节奏", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        // A fresh module shows thirteen levels.
        assertEquals(13, ((RecyclerView) list.findViewById(R.id.level_recycler_view)).getAdapter().getItemCount());
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("1", ((TextView) first.findViewById(R.id.level_text)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.lock).getVisibility());
        // The card's selected state marks level one as the open level.
        assertTrue(first.findViewById(R.id.is_have_level_card).isSelected());
        assertEquals(View.VISIBLE, second.findViewById(R.id.lock).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.vip_icon).getVisibility());
        assertFalse(second.findViewById(R.id.is_have_level_card).isSelected());
    }

    @Test
    public void aStoredListMissingLevelsIsFilledUpToThirteen() {
        // Twelve levels, with a score of 70 only on level one and -1 on the rest, so the activity
        // must add the thirteenth without touching the stored score.
        List<LevelTrainData> stored = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            stored.add(new LevelTrainData(String.valueOf(i), i == 1 ? 70 : -1));
        }
        SharedPreferencesConfig.getInstance().putListValue("pace_train", stored);

        LevelTrainActivity list = openModule("pace_train");
        assertEquals(13, ((RecyclerView) list.findViewById(R.id.level_recycler_view)).getAdapter().getItemCount());
        // The list read back from preferences still has 70 on level one, so the fill-up kept the
        // existing entries.
        assertEquals(70, SharedPreferencesConfig.getInstance().getListValue("pace_train", LevelTrainData.class).get(0).getProductPoint());
    }

    @Test
    public void paidLevelSendsANonVipToPayAndStaysLockedForAVipUntilUnlocked() {
        LevelTrainActivity list = openModule("rhythm_train");
        // The second row is a paid level; while no user is logged in, the tap goes to the pay
        // screen.
        row(list, 1).performClick();
        assertEquals(PAY_SCREEN, shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        BeanUserInfo.getInstance().setU_id("7");
        BeanUserInfo.getInstance().setPermissions("1");
        // Once logged in as a VIP, the same row opens nothing because level two is still locked.
        row(list, 1).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void resultScreenNextLevelAsksALoggedInNonVipToPayAndStopsAfterTheLastLevel() {
        openModule("listen_train");
        BeanUserInfo.getInstance().setU_id("7");
        // Result of level index 0, with 70 points passed in the intent.
        ActivityController<LottieActivity> result = showResult(0);
        result.get().findViewById(R.id.btn_next_level).performClick();
        assertEquals(PAY_SCREEN, shadowOf(result.get()).getNextStartedActivity().getComponent().getClassName());

        // Back from paying as a VIP, the result screen goes on to level two.
        BeanUserInfo.getInstance().setPermissions("1");
        // Pausing and resuming replays the return from the pay screen; now that the user is a VIP,
        // the screen starts the listening level and moves the static level on to 1.
        result.pause().resume();
        assertEquals(ListenTrainActivity.class.getName(),
                shadowOf(result.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AllTrainModuleData.currentTrainModuleLevel);

        // Index 12 is the last of the thirteen levels, so "next level" starts nothing and only
        // finishes the screen.
        Activity last = showResult(12).get();
        last.findViewById(R.id.btn_next_level).performClick();
        assertNull(shadowOf(last).getNextStartedActivity());
        assertTrue(last.isFinishing());
    }

    private static ActivityController<LottieActivity> showResult(int level) {
        AllTrainModuleData.currentTrainModuleLevel = level;
        return Robolectric.buildActivity(LottieActivity.class,
                new Intent().putExtra("the_level_point", 70)).setup();
    }

    private static LevelTrainActivity openModule(String module) {
        LevelTrainActivity list = Robolectric.buildActivity(LevelTrainActivity.class,
                new Intent().putExtra("train_module_name", module)).setup().get();
        // Runs main-looper work due within the next 100 ms, so the list is filled and laid out
        // before rows are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    private static View row(LevelTrainActivity list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // this fails for rows outside the visible list.
        return ((RecyclerView) list.findViewById(R.id.level_recycler_view))
                .findViewHolderForAdapterPosition(position).itemView;
    }
}
