/*
 * Checks that a name registered with RouterConfig.registerRouterName makes judgeJumpName start the
 * mapped activity, with FLAG_ACTIVITY_NEW_TASK set when the context is the Application.
 */
package com.jx.jzmetronomeapp.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterConfigTest {

    public static class TargetActivity extends Activity {
    }

    @Test
    public void registeredNameStartsItsClassInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        // The mapping is static and is set before getInstance is called.
        RouterConfig.registerRouterName("target", TargetActivity.class);

        RouterConfig.getInstance(app).judgeJumpName("target", app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
