/*
 * Runs the app's first start from the launcher activity, where the agreement dialog either
 * accepts, which starts up against BackendServer and opens MainActivity, or refuses, which closes
 * the app. A shortcut extra must pass through the start screen to MainActivity, which then opens
 * the sale page once. setUp calls AppLauncher.freshApp, so every test starts with preferences
 * bound to its own application and no user.
 */
package com.jx.jzmetronomeapp.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;
import com.jx.jzmetronomeapp.module_main.ui.MainActivity;
import com.jx.jzmetronomeapp.module_pay.salepay.ActivitySalePay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void setUp() throws Exception {
        AppLauncher.freshApp();
    }

    @Test
    public void acceptingTheAgreementStartsUpAndOpensMainWithTheGuide() throws Exception {
        MainActivity main = AppLauncher.firstRunToMain();

        // The product request reached the backend: its settings are in, and the agreement is
        // not asked again.
        assertEquals(BackendServer.QQ_GROUP, ProServiceInfo.getInstance().getQqGroup());
        // The default 1 differs from the expected 0, so the check proves the tutorial flag was
        // written as 0 and is not just missing.
        assertEquals(0, SharedPreferencesConfig.getInstance().getIntValue("tutorial", 1));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab_main)).isChecked());
        // On a first run the guide overlay and its next button are both visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_leading).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv1_next).getVisibility());
    }

    @Test
    public void aShortcutJumpGoesThroughMainToTheSalePage() throws Exception {
        // A desktop shortcut starts the app with is_need_top_ac_jump.
        Activity first = AppLauncher.launch(AppLauncher.launcherIntent().putExtra("is_need_top_ac_jump", true));
        // The agreement is accepted here as firstRunToMain does, so the start screen runs its
        // normal startup with the shortcut extra still on its intent.
        AppLauncher.shownDialog().findViewById(com.jx.jzmetronomeapp.library_dialog.R.id.btn_start_certain).performClick();
        AppLauncher.waitUntil("the start screen to finish", first::isFinishing);

        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The start screen must copy the shortcut flag onto the intent it uses to start
        // MainActivity.
        assertTrue(next.getBooleanExtra("is_need_top_ac_jump", false));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Building MainActivity with that intent must start ActivitySalePay at once, during setup.
        Intent sale = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ActivitySalePay.class.getName(), sale.getComponent().getClassName());
        // Coming back to the main screen does not open it again.
        main.pause().resume();
        // After pause and resume no activity may start, so the jump to the sale page is not
        // repeated on returning to the screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void refusingTheAgreementClosesTheApp() throws Exception {
        Activity first = AppLauncher.launch();
        AppLauncher.shownDialog().findViewById(com.jx.jzmetronomeapp.library_dialog.R.id.btn_start_cancel).performClick();

        assertTrue(first.isFinishing());
        // Refusing must only finish the first screen and start nothing else.
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
