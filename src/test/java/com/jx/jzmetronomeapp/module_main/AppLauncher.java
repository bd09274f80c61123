package com.jx.jzmetronomeapp.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.jx.jzmetronomeapp.common.config.AppAllSingConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.module_main.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * Starts the app the way the launcher does: the backend stand-in on loopback, the manifest's
 * launcher activity, then whatever each screen starts next.
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    /**
     * Robolectric makes a new Application for each test, but the app's singletons are static:
     * bind the preferences singleton to this test's application and forget the last user.
     */
    public static Application freshApp() throws ReflectiveOperationException {
        try {
            BackendServer.start(BackendServer.defaultPort());
        } catch (IllegalStateException busy) {
            // Already served in this JVM from another Robolectric sandbox (another graphics mode).
        }
        Application app = RuntimeEnvironment.getApplication();
        Field instance = SharedPreferencesConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SharedPreferencesConfig.getInstance(app);
        AppAllSingConfig.isGoToFirstStart = false;
        BeanUserInfo.getInstance().resetUser();
        return app;
    }

    /**
     * The launcher's intent for the activity the manifest names.
     */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    public static Activity launch() throws ClassNotFoundException {
        return launch(launcherIntent());
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent);
        return controller.setup().get();
    }

    /**
     * Idles the main looper until the condition holds; background threads and the backend run
     * for real meanwhile. Fails after 15 s.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the activity that from started last, as Android would, and returns it.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", dialog != null && dialog.isShowing());
        return dialog;
    }

    /**
     * A first run: the agreement is accepted, startup runs against the backend, and the main
     * screen opens.
     */
    public static MainActivity firstRunToMain() throws ClassNotFoundException {
        Activity first = launch();
        shownDialog().findViewById(com.jx.jzmetronomeapp.library_dialog.R.id.btn_start_certain).performClick();
        waitUntil("the start screen to finish", first::isFinishing);
        return follow(first, MainActivity.class);
    }
}
