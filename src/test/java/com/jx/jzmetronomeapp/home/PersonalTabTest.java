/*
 * Exercises the personal tab of the main screen. When signed out, it checks where each entry
 * leads, with the exchange entry passing through login first. It checks the flash switch's
 * camera-permission flow. It checks how the page looks when a stored user id is signed in at the
 * next start. Helpers open the tab, read a view's visibility after a wait pass, and capture the
 * next activity started when a view is tapped. Requests go to BackendServer from the test stubs,
 * whose codeFor gives the code sent to a phone number and whose user gives a stored user record.
 */
package com.jx.jzmetronomeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.login.entry.LoginActivity;
import com.jx.jzmetronomeapp.module_main.AppLauncher;
import com.jx.jzmetronomeapp.module_main.ui.MainActivity;
import com.jx.jzmetronomeapp.module_other.ui.ActivityAboutUs;
import com.jx.jzmetronomeapp.module_other.ui.ActivityHelpCenter;
import com.jx.jzmetronomeapp.module_other.ui.ActivitySetting;
import com.jx.jzmetronomeapp.module_other.ui.ExchangeVIPActivity;
import com.jx.jzmetronomeapp.module_pay.pay.PayVIPActivity;
import com.jx.metronome.ListenToneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppLauncher.freshApp();
        main = AppLauncher.firstRunToMain();
    }

    private void openPersonalTab() {
        main.findViewById(R.id.rb_tab_personal).performClick();
        // The wait ends once mine_unsign_tv exists in the hierarchy, meaning the page is inflated;
        // its visibility is read separately.
        AppLauncher.waitUntil("the personal page", () -> main.findViewById(R.id.mine_unsign_tv) != null);
    }

    private boolean shows(int id) {
        // The condition is always true, so this call is made only for what waitUntil does before
        // it checks, and it never waits on a result.
        AppLauncher.waitUntil("a layout pass", () -> true);
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the next started activity intent, or null when the tap started none; assertOpens
     * then throws on the null.
     */
    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Compares class names only; callers check extras themselves.
     */
    private static void assertOpens(Class<? extends Activity> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void signedOutTheEntriesOpenTheirScreens() {
        openPersonalTab();
        assertTrue(shows(R.id.mine_unsign_tv));
        assertFalse(shows(R.id.mine_user_name));
        assertEquals("立即开通", ((TextView) main.findViewById(R.id.tv_vip_pay_btn)).getText().toString());

        assertOpens(LoginActivity.class, tap(R.id.mine_id_part));
        assertOpens(ListenToneActivity.class, tap(R.id.tv_mine_timbre));
        assertOpens(ActivitySetting.class, tap(R.id.tv_mine_setting));
        assertOpens(ActivityAboutUs.class, tap(R.id.tv_mine_about));
        assertOpens(ActivityHelpCenter.class, tap(R.id.tv_mine_help));
        // When signed out, the pay intent carries payment_entry "Personal" and is_vip_pay true.
        // The signed-in test below finds no is_vip_pay at all.
        Intent pay = tap(R.id.mine_iv_pay_bg);
        assertOpens(PayVIPActivity.class, pay);
        assertEquals("Personal", pay.getStringExtra("payment_entry"));
        assertTrue(pay.getBooleanExtra("is_vip_pay", false));

        // Share opens a dialog instead of an activity, so it is found through ShadowDialog.
        main.findViewById(R.id.tv_mine_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_wc) != null);

        // Exchanging a card key needs a signed-in user; signing in goes on to the exchange page.
        Intent signIn = tap(R.id.tv_mine_exchange);
        assertOpens(LoginActivity.class, signIn);
        // The login screen is built from the very intent the exchange entry started, so whatever
        // that intent carries reaches the login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        login.findViewById(R.id.iv_phone_long).performClick();
        ((TextView) login.findViewById(R.id.login_phone_et)).setText("13600136000");
        login.findViewById(R.id.login_phone_code_send).performClick();
        // codeFor stays null until the send-code request has reached the server, so the wait
        // covers that round trip.
        AppLauncher.waitUntil("the code", () -> BackendServer.codeFor("13600136000") != null);
        ((TextView) login.findViewById(R.id.login_phone_code_et)).setText(BackendServer.codeFor("13600136000"));
        // The agreement box is ticked before the login button is pressed.
        login.findViewById(R.id.login_id_agree).performClick();
        login.findViewById(R.id.login_id_btn).performClick();
        AppLauncher.waitUntil("the sign-in", login::isFinishing);
        // Once login finishes, the exchange page is the next activity started.
        assertOpens(ExchangeVIPActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theFlashSwitchTurnsOnOnceTheCameraIsAllowed() throws Exception {
        openPersonalTab();
        // A device asks only for permissions that the manifest declares.
        assertTrue(Arrays.asList(main.getPackageManager().getPackageInfo(main.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.CAMERA));
        CompoundButton flash = main.findViewById(R.id.flash_switch);
        // Without the camera permission, the tap requests it and the switch stays off.
        flash.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        assertFalse(flash.isChecked());

        // The grant is made in the shadow application before the callback is delivered, so checks
        // made during the callback see it; the callback reuses the original request code.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        AppLauncher.waitUntil("the switch", flash::isChecked);
        // The switch state is also stored under the flash_switch preference.
        assertTrue(SharedPreferencesConfig.getInstance().getBooleanValue("flash_switch"));
    }

    @Test
    public void aSignedInUserIsShownAfterTheNextStart() throws Exception {
        // Sign up by phone code through the app's requests, as the login screen does.
        String phone = "13800138000";
        // Shared by both requests and polled through waitUntil; it is reset between them so the
        // second wait needs the second success.
        AtomicBoolean done = new AtomicBoolean();
        IStatusCallback next = new IStatusCallback() {
            @Override
            public void success() {
                done.set(true);
            }

            @Override
            public void error(String msg) {
                // An error callback throws with the server's message.
                throw new AssertionError(msg);
            }
        };
        RetrofitOkHttp.sendPhoneCode(UtilsUrlParam.phoneSendCodeParam(phone), next);
        AppLauncher.waitUntil("the code", done::get);
        done.set(false);
        // Confirming with the code the server issued signs the phone up; the user singleton then
        // holds the new u_id.
        RetrofitOkHttp.confirmPhoneCode(UtilsUrlParam.phoneConfirmCodeParam(phone, BackendServer.codeFor(phone)), next);
        AppLauncher.waitUntil("the sign-up", done::get);
        String userId = BeanUserInfo.getInstance().getU_id();
        // Storing user_id and clearing the in-memory user leaves only the stored id for the next
        // start to use.
        SharedPreferencesConfig.getInstance().putStringValue("user_id", userId);
        BeanUserInfo.getInstance().resetUser();

        // The next start signs the stored user in on its own.
        Activity first = AppLauncher.launch();
        // launch returns the first activity. It finishes once its start work is done, and follow
        // then gives the MainActivity it led to.
        AppLauncher.waitUntil("the start screen to finish", first::isFinishing);
        main = AppLauncher.follow(first, MainActivity.class);
        openPersonalTab();

        assertFalse(shows(R.id.mine_unsign_tv));
        assertTrue(shows(R.id.mine_user_name));
        // mine_id shows the server record's app_u_id, which the test compares instead of u_id.
        assertEquals(BackendServer.user(userId).app_u_id, ((TextView) main.findViewById(R.id.mine_id)).getText().toString());
        assertOpens(ExchangeVIPActivity.class, tap(R.id.tv_mine_exchange));
        Intent pay = tap(R.id.mine_iv_pay_bg);
        assertOpens(PayVIPActivity.class, pay);
        // Once signed in, the pay intent carries no is_vip_pay extra.
        assertFalse(pay.hasExtra("is_vip_pay"));
    }
}
