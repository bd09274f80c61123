package com.jx.jzmetronomeapp.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;
import com.jx.jzmetronomeapp.module_main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(0, SharedPreferencesConfig.getInstance().getIntValue("tutorial", 1));
        assertTrue(main.findViewById(R.id.rb_tab_main).isEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_leading).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv1_next).getVisibility());
    }

    @Test
    public void refusingTheAgreementClosesTheApp() throws Exception {
        Activity first = AppLauncher.launch();
        AppLauncher.shownDialog().findViewById(com.jx.jzmetronomeapp.library_dialog.R.id.btn_start_cancel).performClick();

        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
