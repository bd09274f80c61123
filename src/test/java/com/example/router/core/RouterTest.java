/*
 * Tests Router navigation under Robolectric by putting a test route group into Router's private
 * group index and checking the intents that get started. The group maps one path to
 * TargetActivity, and registerTestGroup runs at the start of each test so that path resolves. One
 * test checks the target class, the extras and that FLAG_ACTIVITY_NEW_TASK is absent when starting
 * from an Activity. The other checks that an Application context adds FLAG_ACTIVITY_NEW_TASK and
 * that unknown paths start nothing.
 */
package com.example.router.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    public static class TargetActivity extends Activity {
    }

    /**
     * A route group of the tests only, in the shape of the generated ones.
     */
    public static class testsRouteGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            // The group name "tests" matches the key that registerTestGroup puts into groupIndex.
            atlas.put("/tests/TargetActivity", RouteMeta.build(RouteType.ACTIVITY, TargetActivity.class, "/tests/TargetActivity", "tests"));
        }
    }

    @SuppressWarnings("unchecked")
    private static void registerTestGroup() throws Exception {
        Router.init();
        // groupIndex is static, so field.get(null) reads it without an instance.
        Field field = Router.class.getDeclaredField("groupIndex");
        field.setAccessible(true);
        Map<String, Class<? extends IRouteGroup>> groupIndex = (Map<String, Class<? extends IRouteGroup>>) field.get(null);
        // Skips the put when "tests" is already present, so repeated calls leave the map as it is.
        if (!groupIndex.containsKey("tests")) {
            groupIndex.put("tests", testsRouteGroup.class);
        }
    }

    @Test
    public void requestStartsTheRegisteredActivityWithItsExtras() throws Exception {
        registerTestGroup();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        Router.request("/tests/TargetActivity").putString("payment_entry", "Personal")
                .putInt("index", 3).putBoolean("is_vip_pay", true).build().navigation(from);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Personal", started.getStringExtra("payment_entry"));
        assertEquals(3, started.getIntExtra("index", 0));
        assertTrue(started.getBooleanExtra("is_vip_pay", false));
        // Starting from an Activity context must not add FLAG_ACTIVITY_NEW_TASK.
        assertEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void applicationContextGetsANewTaskAndUnknownPathsStartNothing() throws Exception {
        registerTestGroup();
        Application app = RuntimeEnvironment.getApplication();

        Router.request("/tests/TargetActivity").build().navigation(app);
        assertTrue((shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Router.request("/tests/Missing").build().navigation(app);
        // A path with no slash-separated group must also start nothing.
        Router.request("nogroup").build().navigation(app);
        // The earlier check already took the first intent off the queue, so null here means
        // neither of the last two requests started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
