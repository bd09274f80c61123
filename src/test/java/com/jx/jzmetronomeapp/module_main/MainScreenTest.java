/*
 * Robolectric tests of the main activity. One checks that each bottom tab shows its own page in
 * the fragment container and that a training card ends above the tab row. The other walks the
 * four-step guide overlay and replays it from the metronome page. Before each test, setUp calls
 * AppLauncher.freshApp and then keeps the MainActivity that AppLauncher.firstRunToMain returns.
 * The helpers shownPage, tab and shows all read that activity.
 */
package com.jx.jzmetronomeapp.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.home.personal.FragmentPersonal;
import com.jx.jzmetronomeapp.home.train.FragmentTrain;
import com.jx.jzmetronomeapp.module_main.ui.MainActivity;
import com.jx.metronome.MetroMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set anew before every test; every helper looks up views and fragments through it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppLauncher.freshApp();
        main = AppLauncher.firstRunToMain();
    }

    /**
     * Scans every fragment the support manager holds and keeps those placed in fragment_container
     * that are not hidden. The assertion inside fails the test if a second such fragment turns up,
     * so the result is the single visible page, or null when none is visible.
     */
    private Class<?> shownPage() {
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && !fragment.isHidden()) {
                assertEquals("one page shown", null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    private void tab(int id) {
        ((RadioButton) main.findViewById(id)).performClick();
        // Waiting until the button reports checked lets the tab change settle before the caller
        // reads the shown page.
        AppLauncher.waitUntil("the tab", () -> ((RadioButton) main.findViewById(id)).isChecked());
    }

    /**
     * The qualifiers set the screen size and density, so the layout check below measures a known
     * screen rather than Robolectric's default one.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void tabsSwitchThePage() {
        assertEquals(MetroMainFragment.class, shownPage());
        tab(R.id.rb_tab_train);
        assertEquals(FragmentTrain.class, shownPage());
        // The training modules' cards are drawn above the bottom tabs.
        int[] card = new int[2], tabs = new int[2];
        // Both locations are screen coordinates, so index 1 is the top edge. With a card top at
        // 1500 and a height of 300, the tab row must start at y 1800 or more.
        main.findViewById(R.id.card_rhythm_view).getLocationOnScreen(card);
        ((View) main.findViewById(R.id.rb_tab_train).getParent()).getLocationOnScreen(tabs);
        assertTrue(card[1] + main.findViewById(R.id.card_rhythm_view).getHeight() <= tabs[1]);
        tab(R.id.rb_tab_personal);
        assertEquals(FragmentPersonal.class, shownPage());
        tab(R.id.rb_tab_main);
        assertEquals(MetroMainFragment.class, shownPage());
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    private boolean shows(int id) {
        // A Group hands its visibility to its views on the next layout pass.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void guideStepsThroughAndCanBeReplayed() {
        // Parallel arrays: index i holds step i's next button and its hint.
        int[] next = {R.id.tv1_next, R.id.tv2_next, R.id.tv3_next, R.id.tv4_next};
        int[] hint = {R.id.tv1_hint, R.id.tv2_hint, R.id.tv3_hint, R.id.tv4_hint};
        assertTrue(shows(hint[0]));
        main.findViewById(next[0]).performClick();
        // Going forward one step and then back must return to the first hint before the full walk
        // starts.
        main.findViewById(R.id.tv2_back).performClick();
        assertTrue(shows(hint[0]));
        for (int step = 0; step < 4; step++) {
            for (int other = 0; other < 4; other++) {
                // At step 2, for example, hints 0, 1 and 3 must be hidden and hint 2 shown. The
                // last pass clicks tv4_next, which ends the guide.
                assertEquals("step " + step + " shows only its hint", other == step, shows(hint[other]));
            }
            main.findViewById(next[step]).performClick();
        }
        assertEquals(View.GONE, main.findViewById(R.id.layout_leading).getVisibility());
        assertTrue(SharedPreferencesConfig.getInstance().getBooleanValue("show_leading_view"));

        // The metronome page's question button replays the guide from its first step.
        main.findViewById(com.jx.metronome.R.id.question_btn).performClick();
        assertTrue(shows(R.id.layout_leading));
        assertTrue(shows(hint[0]));
    }
}
