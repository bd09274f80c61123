/*
 * Robolectric tests that drive the exchange, settings, about, help-centre and delete-account
 * activities, with BackendServer running for the whole class. Before each test, setUp clears the
 * SharedPreferencesConfig singleton by reflection, rebuilds it on the test application, resets
 * BeanUserInfo and sets m_id. Tests that need an account call signIn first, which fills
 * BeanUserInfo from the server. The click, shownDialog and toastText helpers press a view, run the
 * main looper, and read back the dialog or the custom toast a screen raises.
 */
package com.jx.jzmetronomeapp.module_other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jx.jzmetronomeapp.module_main.AppLauncher.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.common.webview.ActivityWebView;
import com.jx.jzmetronomeapp.module_other.ui.ActivityAboutUs;
import com.jx.jzmetronomeapp.module_other.ui.ActivityDeleteAccount;
import com.jx.jzmetronomeapp.module_other.ui.ActivityHelpCenter;
import com.jx.jzmetronomeapp.module_other.ui.ActivitySetting;
import com.jx.jzmetronomeapp.module_other.ui.ExchangeVIPActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import stubs.server.BackendServer;

/**
 * The exchange, settings, about, help and delete-account screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Started once per class on BackendServer.defaultPort, so all tests in the class share one
     * server.
     */
    @BeforeClass
    public static void startServer() {
        BackendServer.start(BackendServer.defaultPort());
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Nulling the private static field makes getInstance below build a fresh instance on this
        // test's application instead of reusing one built on an earlier test's application.
        Field instance = SharedPreferencesConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SharedPreferencesConfig.getInstance(RuntimeEnvironment.getApplication());
        // Every test starts signed out with the same m_id; signIn then sets u_id.
        BeanUserInfo.getInstance().resetUser();
        BeanUserInfo.getInstance().setM_id("TESTDEVICE0003");
    }

    @Test
    public void theExchangePageOpensSignedInAndClosesOnThePagesMessage() throws Exception {
        // The returned u_id is the one the exchange URL must carry.
        String u_id = signIn("exchanger");
        ExchangeVIPActivity exchange = Robolectric.buildActivity(ExchangeVIPActivity.class).setup().get();
        WebView web = (WebView) ((ViewGroup) exchange.findViewById(R.id.exchange_web_ll)).getChildAt(0);
        // The test waits until the WebView shadow records a URL rather than reading it right after
        // setup.
        waitUntil("the exchange page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must start with the wc_exchange base, contain this user's u_id and end with
        // appFlag=1. The URL itself is the failure message.
        assertTrue(url, url.startsWith(APPInfo.AppID.wc_exchange) && url.contains("u_id=" + u_id) && url.endsWith("&appFlag=1"));

        // The object registered as appcall is what the page's JavaScript calls, so calling
        // postMessage here plays the page's part.
        ExchangeVIPActivity.AndroidtoJs appcall = (ExchangeVIPActivity.AndroidtoJs) shadowOf(web).getJavascriptInterface("appcall");
        appcall.postMessage("{\"result\":\"ok\"}");
        // Posting the message finishes the activity and leaves a toast, whose text toastText reads
        // from the app's custom toast view.
        waitUntil("the answer", exchange::isFinishing);
        assertEquals("收到消息，等待虫洞更新用户信息", toastText());
    }

    @Test
    public void aFailedSecfreeLoginShowsTheErrorAndCloses() {
        // This u_id is set without signing in, and with it the secfree login fails, so the
        // activity finishes with the error toast.
        BeanUserInfo.getInstance().setU_id("404404");
        ExchangeVIPActivity exchange = Robolectric.buildActivity(ExchangeVIPActivity.class).setup().get();
        waitUntil("the refusal", exchange::isFinishing);
        assertEquals("免密登录失败，请重新打开兑换页面", toastText());
    }

    @Test
    public void clearingTheCacheEmptiesItAndTheShownSizeDrops() throws Exception {
        // A bare Activity is built only to reach the app's cache directory before the settings
        // screen measures it.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        File cached = new File(app.getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 1536 KiB is 1.5 MiB, which the settings screen shows with two decimals as 1.50M.
            out.write(new byte[1536 * 1024]);
        }
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        TextView size = setting.findViewById(R.id.tv_clean);
        assertEquals("1.50M", size.getText().toString());

        click(setting.findViewById(R.id.tv_clear));
        // The dialog's right button confirms the clearing. click idles the looper, so the size
        // text has been updated before it is read.
        click(shownDialog().findViewById(R.id.dialog_right_btn_two_style));
        assertEquals("0.00M", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void signingOutAsksFirstThenForgetsTheUser() {
        // Signing in first makes the exit button visible and gives the confirmation a user to
        // forget.
        signIn("leaver");
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        View exit = setting.findViewById(R.id.btn_exit_login);
        assertEquals(View.VISIBLE, exit.getVisibility());

        click(exit);
        Dialog confirm = shownDialog();
        assertEquals("是否确认退出登录", ((TextView) confirm.findViewById(R.id.dialog_title_content)).getText().toString());
        // The user is still signed in while the dialog is open; only the confirm button signs out.
        assertTrue(BeanUserInfo.isSuccessLogin());
        click(confirm.findViewById(R.id.dialog_right_btn_two_style));
        assertFalse(BeanUserInfo.isSuccessLogin());
        assertEquals("", SharedPreferencesConfig.getInstance().getStringValue("user_id"));
        assertEquals("退出登录成功", toastText());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutUsHelpCentreAndCustomerServiceOpenTheirPages() {
        ActivityAboutUs about = Robolectric.buildActivity(ActivityAboutUs.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals("版本2.0.1", ((TextView) about.findViewById(R.id.tv_mine_app_version)).getText().toString());
        // No user is signed in here, so the delete-account entry stays hidden; the deletion test
        // signs in before clicking it.
        assertEquals(View.GONE, about.findViewById(R.id.tv_delete_id).getVisibility());
        click(about.findViewById(R.id.tv_mine_agreement));
        // Robolectric only records the activities that clicks start, so the started intent is read
        // from the shadow.
        assertEquals("用户协议", shadowOf(about).getNextStartedActivity().getStringExtra("title_text"));

        ActivityHelpCenter help = Robolectric.buildActivity(ActivityHelpCenter.class).setup().get();
        RecyclerView use = help.findViewById(R.id.help_use_list);
        // There are three tutorial items. The second, at index 1, must open ActivityWebView with
        // its title and a help URL ending in appFlag=1.
        assertEquals(3, use.getAdapter().getItemCount());
        click(use.getChildAt(1));
        Intent tutorial = shadowOf(help).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), tutorial.getComponent().getClassName());
        assertEquals("如何调节出想要的节拍", tutorial.getStringExtra("title_text"));
        assertEquals("https://www.helpdesk.example/support/6847.html?appFlag=1", tutorial.getStringExtra("show_url"));

        click(help.findViewById(R.id.iv_common_title_kefu));
        Intent service = shadowOf(help).getNextStartedActivity();
        // The customer-service URL is built on urlBase with the CustomJump path. Building
        // ActivityWebView from that same intent checks that the page loads exactly that URL.
        assertTrue(service.getStringExtra("show_url").startsWith(APPInfo.AppID.urlBase + "/Index/UserLogin/CustomJump?"));
        ActivityWebView page = Robolectric.buildActivity(ActivityWebView.class, service).setup().get();
        // The web view is found by walking the decor view tree rather than by id.
        assertEquals(service.getStringExtra("show_url"), shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void deletingTheAccountConfirmsDeletesItAtTheServerAndSignsOut() {
        String u_id = signIn("deleter");
        ActivityAboutUs about = Robolectric.buildActivity(ActivityAboutUs.class).setup().get();
        click(about.findViewById(R.id.tv_delete_id));
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(ActivityDeleteAccount.class.getName(), next.getComponent().getClassName());
        ActivityDeleteAccount delete = Robolectric.buildActivity(ActivityDeleteAccount.class, next).setup().get();
        View button = delete.findViewById(R.id.tv_delete_btn);
        // The delete button starts disabled and a countdown enables it. Advancing the main
        // looper's clock by 11 seconds runs the countdown without real waiting.
        assertFalse("enabled only after the countdown", button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(button.isEnabled());

        click(button);
        click(shownDialog().findViewById(R.id.dialog_right_btn_two_style));
        waitUntil("the deletion", delete::isFinishing);
        // The server must no longer know this u_id, and both the local sign-in and the stored
        // user_id must be cleared.
        assertNull(BackendServer.user(u_id));
        assertFalse(BeanUserInfo.isSuccessLogin());
        assertEquals("", SharedPreferencesConfig.getInstance().getStringValue("user_id"));
    }

    /**
     * Depth-first search. Returns the view itself if it is a WebView, otherwise the first WebView
     * among its children in order, or null if the subtree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs in as WeChat sign-in ends: GetAppWxUser at the stand-in, then the user's data. */
    private static String signIn(String unionid) {
        // A one-element array lets the anonymous callback set a flag that waitUntil can poll.
        boolean[] done = {false};
        RetrofitOkHttp.getWxUserData(UtilsUrlParam.getWxUserDataParam(unionid, "用户", ""), new IStatusCallback() {
            @Override
            public void success() {
                done[0] = true;
            }

            @Override
            public void error(String message) {
                // A sign-in error fails the test at once with the callback's message.
                throw new AssertionError(message);
            }
        });
        waitUntil("sign-in", () -> done[0]);
        // The u_id is read from BeanUserInfo after success, not from the callback.
        return BeanUserInfo.getInstance().getU_id();
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here. Idling then runs whatever the click posted to the main looper.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shownDialog() {
        // Takes the newest dialog Robolectric has recorded and requires it to still be showing, so
        // an older, dismissed dialog fails the check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** The text of the app's last toast (UtilsToast puts it in tv_notify_content). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. Otherwise the text is read from
        // tv_notify_content in the toast's custom view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_notify_content)).getText().toString();
    }

}
