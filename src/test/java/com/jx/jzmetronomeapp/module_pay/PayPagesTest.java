/*
 * Robolectric tests that buy a plan through the JavaScript bridges of the VIP and sale pay pages,
 * then feed WeChat's pay result to WXPayEntryActivity, with BackendServer running for the class.
 * setUp rebuilds the SharedPreferencesConfig singleton and clears the user, WechatManager.api, the
 * current OrderInfo and AppAllSingConfig.isGoPay, so no earlier test's order or pay state carries
 * over. Each test signs in, builds the page and calls dubPay from a separate thread. It then waits
 * for OrderInfo to hold an o_id, checks that order on the server, answers with an errCode and
 * waits for the pay-status toast.
 */
package com.jx.jzmetronomeapp.module_pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jx.jzmetronomeapp.module_main.AppLauncher.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.jx.jzmetronomeapp.common.config.AppAllSingConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.pay.OrderInfo;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.module_pay.pay.PayVIPActivity;
import com.jx.jzmetronomeapp.module_pay.salepay.ActivitySalePay;
import com.jx.jzmetronomeapp.wxapi.WXPayEntryActivity;
import com.jx.jzmetronomeapp.wxapi.WechatManager;
import com.tencent.mm.opensdk.modelpay.PayResp;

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

import java.lang.reflect.Field;

import stubs.server.BackendServer;

/**
 * Buying a membership on the VIP and sale pages against the backend stand-in: the page's bridge
 * orders a plan, the stand-in creates the order, WeChat answers through the app's pay entry
 * screen, and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPagesTest {
    /**
     * The plan JSON that dubPay receives; the order created on the server must carry its p_id, 2.
     */
    private static final String YEAR_PLAN = "{\"pt_id\":\"51\",\"p_id\":\"2\",\"coupon_id\":\"0\",\"p_package\":\"年度会员\",\"price\":\"68\"}";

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
        Field instance = SharedPreferencesConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the private instance field forces getInstance below to build a new instance on
        // this test's application.
        instance.set(null, null);
        SharedPreferencesConfig.getInstance(RuntimeEnvironment.getApplication());
        BeanUserInfo.getInstance().resetUser();
        BeanUserInfo.getInstance().setM_id("TESTDEVICE0002");
        // Cleared so each test starts without an api object left from an earlier test.
        WechatManager.api = null;
        OrderInfo.getInstance().resetOrder();
        AppAllSingConfig.isGoPay = false;
    }

    @Test
    public void theVipPageOrdersWithWeChatAndTheUnpaidOrderLeavesTheUserNonVip() throws Exception {
        String u_id = signIn("buyer-vip");
        PayVIPActivity page = Robolectric.buildActivity(PayVIPActivity.class).setup().get();
        WebView web = page.findViewById(R.id.pay_web);
        // The VIP page's URL is read right after setup, while the sale page test below waits for
        // its load first.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(APPInfo.AppID.urlBase + "/Pay/AppNewPay?"));

        PayVIPActivity.NewAndroidToJs bridge = (PayVIPActivity.NewAndroidToJs) shadowOf(web).getJavascriptInterface("pay");
        // fromPage joins the bridge thread, so dubPay has returned before the wait for the order
        // id starts.
        fromPage(() -> bridge.dubPay(YEAR_PLAN));
        // The order id is set only once the server has answered, so the test polls OrderInfo until
        // it is non-null.
        waitUntil("the order", () -> OrderInfo.getInstance().getO_id() != null);
        BackendServer.Order order = BackendServer.order(OrderInfo.getInstance().getO_id());
        assertEquals(u_id, order.u_id);
        assertEquals("2", order.p_id);
        // No pay result has come in yet, so the waiting dialog is still up.
        assertTrue("the waiting dialog", ShadowDialog.getLatestDialog().isShowing());

        // WeChat claims success; the app asks the server, which knows the order is unpaid
        weChatAnswers(0);
        // Polls the latest toast's text. payToastText returns null for toasts without the
        // pay-status view, so other toasts never match.
        waitUntil("the order check", () -> "获取订单结果失败，请检测网络".equals(payToastText()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(order.paid);
        assertFalse(BeanUserInfo.isVip());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theSalePageOrdersWithWeChatAndACancelIsReported() throws Exception {
        String u_id = signIn("buyer-sale");
        ActivitySalePay page = Robolectric.buildActivity(ActivitySalePay.class).setup().get();
        WebView web = page.findViewById(R.id.web_sale_pay);
        waitUntil("the sale page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The sale page loads the UninstallAppPayV1 path, a different entry point from the VIP
        // page's AppNewPay.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(APPInfo.AppID.urlBase + "/Pay/UninstallAppPayV1?"));

        // The sale page registers its bridge under salepay rather than pay.
        ActivitySalePay.NewAndroidToJs bridge = (ActivitySalePay.NewAndroidToJs) shadowOf(web).getJavascriptInterface("salepay");
        fromPage(() -> bridge.dubPay(YEAR_PLAN));
        waitUntil("the order", () -> OrderInfo.getInstance().getO_id() != null);
        BackendServer.Order order = BackendServer.order(OrderInfo.getInstance().getO_id());
        assertEquals(u_id, order.u_id);

        // errCode -2 is WeChat's user-cancel code. The app reports it with the cancel toast and
        // leaves the order unpaid and the page open.
        weChatAnswers(-2);
        waitUntil("the cancel", () -> "支付取消".equals(payToastText()));
        assertFalse(order.paid);
        assertFalse(BeanUserInfo.isVip());
        assertFalse(page.isFinishing());
    }

    /** A page's bridge call runs on the WebView's JavaScript thread, not the main thread. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // join blocks until the bridge call has run to its end on the other thread.
        Thread js = new Thread(call, "JavaBridge");
        js.start();
        js.join();
    }

    /** WeChat hands its pay result to the app's WXPayEntryActivity. */
    private static void weChatAnswers(int errCode) {
        // A fresh entry activity is built for each answer, and onResp is called directly with a
        // PayResp that carries only errCode.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
    }

    /** Signs in as WeChat sign-in ends: GetAppWxUser at the stand-in, then the user's data. */
    private static String signIn(String unionid) {
        // A one-element array lets the callback set a flag that waitUntil can poll.
        boolean[] done = {false};
        RetrofitOkHttp.getWxUserData(UtilsUrlParam.getWxUserDataParam(unionid, "买家", ""), callback(done));
        waitUntil("sign-in", () -> done[0]);
        // Sign-in must leave BeanUserInfo logged in before the u_id is returned.
        assertTrue(BeanUserInfo.isSuccessLogin());
        return BeanUserInfo.getInstance().getU_id();
    }

    /**
     * Succeeds by setting done[0]; any error fails the test with an AssertionError carrying the
     * message.
     */
    private static IStatusCallback callback(boolean[] done) {
        return new IStatusCallback() {
            @Override
            public void success() {
                done[0] = true;
            }

            @Override
            public void error(String message) {
                throw new AssertionError(message);
            }
        };
    }

    /** The text of the last pay-status toast (UtilsToast puts it in tv_pay_status_content). */
    private static String payToastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with no custom view, or with one lacking tv_pay_status_content, gives null
        // instead of throwing, so waitUntil keeps polling until the pay-status toast appears.
        if (toast == null || toast.getView() == null || toast.getView().findViewById(R.id.tv_pay_status_content) == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_pay_status_content)).getText().toString();
    }

}
