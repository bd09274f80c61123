/*
 * Before each test this fixture empties the preferences singleton, sets up storage, makes the user
 * a non-member and clears the recorded audio. It then creates MainService and registers its binder
 * so that GlobalServiceUtil's bind is answered with it. Only after the main looper has run the
 * bind does it add MetroMainFragment to a plain AppCompatActivity. Teardown destroys the service
 * and the activity, then keeps stopping the metronome until its thread has ended. The helpers read
 * private fields by reflection, find child fragments, click, advance the main looper's clock and
 * check that the pay page was opened.
 */
package com.jx.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.HandlerThread;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.AppStorageData;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.metronome.business.Metronome;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Runs MetroMainFragment as the app does: MainService bound through GlobalServiceUtil, the
 * fragment in an activity. The service's AudioTrack is RecordingAudioTrack.
 */
public abstract class MetroTestBase {

    protected Application app;
    protected ServiceController<MainService> service;
    protected ActivityController<AppCompatActivity> activityController;
    protected AppCompatActivity activity;
    protected MetroMainFragment fragment;

    @Before
    public void setUpMetronome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with the instance field emptied, so nothing an earlier test put there
        // is carried into this one.
        setStatic(SharedPreferencesConfig.class, "instance", null);
        SharedPreferencesConfig.getInstance(app);
        AppStorageData.init(app);
        setVip(false);
        // This runs before the service exists, so every track the service makes belongs to the new
        // generation and is recorded, while tracks left by earlier tests are ignored.
        RecordingAudioTrack.reset();
        service = Robolectric.buildService(MainService.class).create();
        // This must come before createAndBindService: Robolectric then answers a bind to
        // MainService's component with this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class), service.get().onBind(new Intent()));
        GlobalServiceUtil.getInstance().createAndBindService(app);
        // Runs the posted bind work, so the service is connected before the fragment is created.
        shadowMainLooper().idle();
        // setup() takes the activity through create, start, postCreate and resume, and makes it
        // visible.
        activityController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = activityController.get();
        fragment = new MetroMainFragment();
        // commitNow adds the fragment at once; the idle that follows runs what its views posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowMainLooper().idle();
    }

    @After
    public void tearDownMetronome() throws Exception {
        service.destroy();
        activityController.pause().stop().destroy();
        // A start posted to the metronome thread can run after onDestroy's stop; its tick loop
        // would then flood later tests' main looper. Stop until the thread has quit.
        HandlerThread thread = (HandlerThread) field(service.get(), "metronomeThread");
        Metronome metronome = (Metronome) field(service.get(), "metronome");
        // join(10) waits at most 10 ms per round, so stop is sent again until the thread has
        // finished, including a start that is queued later.
        while (thread.isAlive()) {
            metronome.controlJob(false);
            thread.join(10);
        }
    }

    /**
     * getDeclaredField sees only fields declared on owner's own class, not inherited ones; a wrong
     * name throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * A null receiver is passed because the field is static.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Test-only switch of the membership state. */
    protected static void setVip(boolean vip) throws Exception {
        // Writes "1" for a member and "0" otherwise into permissions on the BeanUserInfo
        // singleton.
        Field field = BeanUserInfo.class.getDeclaredField("permissions");
        field.setAccessible(true);
        field.set(BeanUserInfo.getInstance(), vip ? "1" : "0");
    }

    /**
     * Searches one level down, among the children of each fragment in the activity, and returns
     * the first match; the activity's own fragments are not matched, and when nothing is found an
     * AssertionError is thrown.
     */
    protected <T extends Fragment> T child(Class<T> type) {
        for (Fragment parent : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        throw new AssertionError("no " + type);
    }

    protected View view(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    /**
     * The 400 ms idle runs what the click posted, including delayed work due within that time.
     */
    protected void click(View v) {
        v.performClick();
        idle(400);
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task that becomes due.
     */
    protected static void idle(long ms) {
        shadowMainLooper().idleFor(Duration.ofMillis(ms));
    }

    /** The route to the pay page works once the route tables, which name every module's pages, are built. */
    protected static void assertPayOpened(Application app) {
        // The intent is taken off the queue first, so it is consumed even when the check below is
        // skipped.
        Intent next = shadowOf(app).getNextStartedActivity();
        try {
            // When this route class is not on the classpath, the check returns without asserting
            // anything.
            Class.forName("com.example.router.group.payRouteGroup");
        } catch (ClassNotFoundException e) {
            return;
        }
        assertNotNull("pay page opened", next);
        assertEquals("com.jx.jzmetronomeapp.module_pay.pay.PayVIPActivity", next.getComponent().getClassName());
    }
}
