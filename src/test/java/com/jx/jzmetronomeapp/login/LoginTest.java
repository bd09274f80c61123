/*
 * Drives the sign-in screens end to end: each test opens LoginActivity, clicks and types into its
 * views, and waits while real network calls reach BackendServer, started once for the class on its
 * default port. setUp binds the preferences singleton to the current Application and clears the
 * user, so no test sees another's sign-in. Phone and email codes are read back from the server
 * with codeFor, while WeChat and QQ replies are built by hand from tokens the server issues. The
 * last test calls RetrofitOkHttp directly to show that a stored user id restores the session.
 */
package com.jx.jzmetronomeapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jx.jzmetronomeapp.module_main.AppLauncher.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jx.jzmetronomeapp.common.config.LoginConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.login.entry.LoginActivity;
import com.jx.jzmetronomeapp.wxapi.WXEntryActivity;
import com.jx.jzmetronomeapp.wxapi.WechatManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubs.server.BackendServer;

/**
 * The sign-in jobs, through LoginActivity (and WeChat's entry activity) against the backend
 * stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Set in setUp; the WeChat entry intent is built against it.
     */
    private Application app;

    @BeforeClass
    public static void startServer() {
        // Starting the server in @BeforeClass means every test shares one server and whatever
        // codes and users it has stored.
        BackendServer.start(BackendServer.defaultPort());
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    /** What the app's start does: prefs bound to this application, a device id, the WeChat API. */
    @Before
    public void setUp() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // The static instance may still be bound to an earlier test's Application; clearing it by
        // reflection lets getInstance(app) build one for this test's Application.
        Field instance = SharedPreferencesConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SharedPreferencesConfig.getInstance(app);
        BeanUserInfo.getInstance().resetUser();
        BeanUserInfo.getInstance().setM_id("TESTDEVICE0001");
        // The static api is cleared before initWx so nothing made for a previous test's
        // application stays in it.
        WechatManager.api = null;
        WechatManager.initWx(app);
    }

    @Test
    public void sendingAPhoneCodeRefusesAMalformedNumberBeforeAnyRequest() {
        LoginActivity login = open();
        click(login, R.id.iv_phone_long);
        // Ten digits, one short of the eleven-digit number used next, so the screen must refuse
        // it.
        type(login, R.id.login_phone_et, "1380013800");
        click(login, R.id.login_phone_code_send);
        // The refusal is checked at once, without waiting, so it comes from the screen itself; the
        // check below confirms the server never saw the short number.
        assertEquals("请输入正确的手机号", toastText());

        type(login, R.id.login_phone_et, "13800138000");
        click(login, R.id.login_phone_code_send);
        waitUntil("the code", () -> BackendServer.codeFor("13800138000") != null);
        assertNull(BackendServer.codeFor("1380013800"));
        // The send button stays disabled once a code has gone out.
        assertFalse(login.findViewById(R.id.login_phone_code_send).isEnabled());
    }

    @Test
    public void theRightPhoneCodeSignsInAndLoadsTheUser() {
        LoginActivity login = open();
        sendCode(login, R.id.iv_phone_long, R.id.login_phone_et, R.id.login_phone_code_send, "13900139000");
        type(login, R.id.login_phone_code_et, BackendServer.codeFor("13900139000"));
        // Unlike the email and wrong-code tests, the agreement is not ticked here, so the dialog
        // path is taken.
        click(login, R.id.login_id_btn);
        // the agreement is not ticked yet: the dialog asks, and agreeing ticks it and signs in
        assertFalse(login.isFinishing());
        Dialog agree = ShadowDialog.getLatestDialog();
        agree.findViewById(R.id.dialog_fast_rightBtn).performClick();
        waitUntil("sign-in", login::isFinishing);

        assertTrue(login.findViewById(R.id.login_id_agree).isSelected());
        assertFalse(agree.isShowing());

        assertEquals("登录成功", toastText());
        BackendServer.User user = BackendServer.user(BeanUserInfo.getInstance().getU_id());
        assertNotNull(user);
        assertEquals(user.u_name, BeanUserInfo.getInstance().getU_name());
        assertEquals(user.app_u_id, BeanUserInfo.getInstance().getApp_u_id());
        assertFalse(BeanUserInfo.isVip());
        // The id is persisted under user_id, the key the last test reads back as on a new start.
        assertEquals(user.u_id, SharedPreferencesConfig.getInstance().getStringValue("user_id"));
        assertNull("a code is good once", BackendServer.codeFor("13900139000"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        LoginActivity login = open();
        sendCode(login, R.id.iv_phone_long, R.id.login_phone_et, R.id.login_phone_code_send, "13700137000");
        String right = BackendServer.codeFor("13700137000");
        // Choosing whichever of 1234 and 4321 differs from the real code guarantees a wrong one.
        type(login, R.id.login_phone_code_et, right.equals("1234") ? "4321" : "1234");
        // Ticking the agreement first sends the request straight away, without the confirmation
        // dialog.
        click(login, R.id.login_id_agree);
        click(login, R.id.login_id_btn);
        waitUntil("the refusal", () -> toastText() != null && toastText().contains("验证码错误"));

        assertFalse(login.isFinishing());
        // After the refusal the loading view is hidden again and no user is signed in.
        assertEquals(View.GONE, login.findViewById(R.id.login_loading).getVisibility());
        assertFalse(BeanUserInfo.isSuccessLogin());
    }

    @Test
    public void theRightEmailCodeSignsIn() {
        LoginActivity login = open();
        sendCode(login, R.id.login_bottom_email, R.id.login_email_et, R.id.login_email_code_send, "player@example.com");
        type(login, R.id.login_email_code_et, BackendServer.codeFor("player@example.com"));
        click(login, R.id.login_id_agree);
        click(login, R.id.login_id_btn);
        waitUntil("sign-in", login::isFinishing);

        assertEquals("player@example.com", BeanUserInfo.getInstance().getU_name());
    }

    @Test
    public void weChatSignInRunsFromTheDeliveredAuthResponse() throws Exception {
        // an action that an earlier sign-in already ran must not run again
        int[] runs = {0};
        // The counter stands for an action set to run after sign-in; the handleLoginBehavior call
        // plays the earlier sign-in, so the final count must stay at 1.
        LoginConfig.setILoginBehavior(() -> runs[0]++);
        LoginConfig.handleLoginBehavior();
        LoginActivity login = open();
        click(login, R.id.only_two_way_agree);
        click(login, R.id.iv_wechat_long);
        // no WeChat app on this machine: the app says so and stays
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // what WeChat hands back once its user agrees
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // The server registers this open id, union id and name and returns the code the app later
        // sends back to it.
        resp.code = BackendServer.wxAuthorize("wx-open-1", "wx-union-1", "微信用户");
        resp.state = "wechat_sdk_demo_test_neng";
        Bundle extras = new Bundle();
        // toBundle writes the response fields as extras, which the entry activity reads back out
        // of the intent.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        // Besides the response, the intent carries the message extras the SDK's handler reads; the
        // checksum extra is produced from the same content, version and package strings placed in
        // the intent.
        Intent fromWeChat = new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
        // Building the entry activity with this intent plays WeChat returning to the app after its
        // user agrees.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        waitUntil("WeChat sign-in", entry::isFinishing);

        assertEquals("登录成功", toastText());
        assertEquals("微信用户", BeanUserInfo.getInstance().getU_name());
        assertEquals(BeanUserInfo.getInstance().getU_id(), SharedPreferencesConfig.getInstance().getStringValue("user_id"));
        // The default 886 differs from the expected 0, so the check fails unless WeChat sign-in
        // really stored 0 as the last way used.
        assertEquals(0, SharedPreferencesConfig.getInstance().getIntValue("last_login_way", 886));
        assertEquals(1, runs[0]);
    }

    @Test
    public void qqSignInRunsThroughTheQqStandIn() throws Exception {
        LoginActivity login = open();
        click(login, R.id.only_two_way_agree);
        click(login, R.id.login_bottom_qq);
        // Choosing QQ must start another activity for a result; the test answers that request
        // itself.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("QQ is asked to authorize", asked);

        // what QQ hands back once its user agrees
        String token = BackendServer.qqAuthorize("qq-open-1", "qq-union-1", "小 明");
        // The JSON carries the open id and the access token the server issued; expires_in is
        // passed as a string.
        JSONObject answer = new JSONObject().put("openid", "qq-open-1").put("access_token", token).put("expires_in", "7776000");
        // receiveResult delivers the reply to the activity's onActivityResult, with the JSON under
        // key_response.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("key_response", answer.toString()));
        waitUntil("QQ sign-in", login::isFinishing);

        assertEquals("登录成功", toastText());
        assertEquals("小 明", BeanUserInfo.getInstance().getU_name());
        // A second LoginActivity is opened to see what the QQ sign-in left behind for the next
        // visit.
        login = open();
        assertEquals("the QQ entry is marked as last used", View.VISIBLE, login.findViewById(R.id.iv_bottom_qq_often).getVisibility());
    }

    @Test
    public void theStoredUserIdSignsInAgainAtStart() {
        boolean[] sent = {false, false};
        // The phone-code flow runs here through RetrofitOkHttp alone, with no activity, only to
        // create an account.
        RetrofitOkHttp.sendPhoneCode(UtilsUrlParam.phoneSendCodeParam("13600136000"), callback(sent));
        waitUntil("the code", () -> BackendServer.codeFor("13600136000") != null);
        boolean[] done = {false, false};
        RetrofitOkHttp.confirmPhoneCode(UtilsUrlParam.phoneConfirmCodeParam("13600136000", BackendServer.codeFor("13600136000")), callback(done));
        waitUntil("the account", () -> done[0]);
        String id = BeanUserInfo.getInstance().getU_id();
        SharedPreferencesConfig.getInstance().putStringValue("user_id", id);
        // Clearing the in-memory user leaves only the stored id, as after a restart.
        BeanUserInfo.getInstance().resetUser();

        // next start: the stored id alone brings the user back
        boolean[] loaded = {false, false};
        RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam(SharedPreferencesConfig.getInstance().getStringValue("user_id")), callback(loaded));
        waitUntil("the user", () -> loaded[0]);
        // loaded[1] is set only by success, so this fails if getUserData reported an error.
        assertTrue(loaded[1]);
        assertTrue(BeanUserInfo.isSuccessLogin());
        assertEquals(id, BeanUserInfo.getInstance().getU_id());
        assertEquals(BackendServer.user(id).u_name, BeanUserInfo.getInstance().getU_name());
    }

    /**
     * Index 0 records that a reply came and index 1 that it was a success; error sets only index
     * 0, so waiting on index 0 ends on either outcome.
     */
    private static IStatusCallback callback(boolean[] doneAndOk) {
        return new IStatusCallback() {
            @Override
            public void success() {
                doneAndOk[0] = doneAndOk[1] = true;
            }

            @Override
            public void error(String message) {
                doneAndOk[0] = true;
            }
        };
    }

    private static LoginActivity open() {
        // setup() takes a new activity through create, start and resume, so each call returns a
        // fresh, visible screen.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void sendCode(LoginActivity login, int panel, int field, int send, String account) {
        // The panel click switches the screen to the phone or email form before the account is
        // typed.
        click(login, panel);
        type(login, field, account);
        click(login, send);
        waitUntil("the code", () -> BackendServer.codeFor(account) != null);
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when the view has a click listener, so the assertion
        // catches clicks on inert views; idling then runs whatever the click posted.
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // Idling after setText runs any work the text change posted before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's last toast (UtilsToast puts it in tv_notify_content). */
    private static String toastText() {
        // Returns null when there is no toast or it has no custom view, as with a plain toast.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_notify_content)).getText().toString();
    }

}
