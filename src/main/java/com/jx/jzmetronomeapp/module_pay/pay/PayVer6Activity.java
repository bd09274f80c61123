/*
 * Hosts the H5 member-center page in a WebView and turns its script calls into native payments,
 * logins and closes. The page URL is built from user and config values, sorted, signed and loaded;
 * the page then calls the "pay" interface. dubPay stores the order in sendJSON and pt_id, and
 * gotoPay hands it to HandlePayTask's WeChat ("51") or Alipay ("53") service. A success callback,
 * or onResume while AppAllSingConfig.isGoPay is still set, polls the server's pay-success endpoint
 * on a background job. On success the activity refreshes user data, reports a pay-success behavior
 * and finishes.
 */
package com.jx.jzmetronomeapp.module_pay.pay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.behavior.ILoginBehavior;
import com.jx.jzmetronomeapp.common.config.AppAllSingConfig;
import com.jx.jzmetronomeapp.common.config.BeHaviorConfig;
import com.jx.jzmetronomeapp.common.config.LoginConfig;
import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanServerInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;
import com.jx.jzmetronomeapp.common.pay.HandlePayTask;
import com.jx.jzmetronomeapp.common.pay.OrderInfo;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;
import com.jx.jzmetronomeapp.common.retrofit.utils.UtilBehaviorLog;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.MapBuilder;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.common.viewmodel.PersonalViewModel;
import com.jx.jzmetronomeapp.common.viewmodel.ViewModelHolder;
import com.jx.jzmetronomeapp.module_pay.R;
import com.jx.jzmetronomeapp.module_pay.databinding.ActivityPayVer6Binding;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新支付界面(h5会员中心)
 */
public class PayVer6Activity extends BaseBindingActivity<ActivityPayVer6Binding> {
    private static final String TAG = "PayVer6Activity";
    /**
     * Set to this activity in initData and used for toasts, the waiting dialog and router
     * navigation.
     */
    private Context context;

    /**
     * The current waiting dialog, or null; closeWaitDlg clears it only when it was showing.
     */
    private AlertDialog waiting;

    /**
     * Set in gotoPay before the payment starts, so the user_type reported after success reflects
     * the account as it was before the purchase and user-data refresh.
     */
    private String beforeBusiness_user = "1";//上报时，用户的类型。1非会员 2会员

    /**
     * Passed unchanged, with sendJSON and pt_id, into the order arguments built in gotoPay.
     */
    private String is_auto = "1";

    /**
     * 功能模块名称(该字段来之行为触发埋点=>功能模块)
     */
    private String function_module = "other";

    /**
     * 触发位置(该字段来之行为触发埋点=>触发位置)
     */
    private String trigger_position = "Personal";

    /**
     * Reset by onPageStarted and set by onPageFinished; showCouponDialog only messages the page
     * while this is true.
     */
    private boolean isLoadFinish = false;//网页是否加载完毕

    /**
     * The last order payload the page sent through dubPay; null until then. getPayUrl reads p_id
     * and coupon_id from it, and afterSuccessPay reads p_package and price.
     */
    private JSONObject sendJSON = null;

    /**
     * 51微信 53支付宝
     */
    private String pt_id = "51";

    /**
     * Once set by showCouponDialog it stays true for this activity, so the page receives the back
     * message at most once.
     */
    private boolean isCouponDialogShow = false;

    /**
     * Enabled from construction, so once registered it intercepts every system back press.
     */
    private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // 网页可返回则返回上一页，否则走优惠券逻辑
            if (binding.v6PayWeb.canGoBack()) {
                binding.v6PayWeb.goBack();
            } else {
                showCouponDialog();
            }
        }
    };

    @Override
    protected void initData() {
        // Initialises the router before startLoginAc can navigate with it.
        Router.init();
        this.context = this;

        // When a trigger exists it is reported, and its values replace the "other"/"Personal"
        // defaults. If only function_module is present, that field updates and trigger_position
        // keeps its default when the second getString throws.
        JSONObject trigger = BeHaviorConfig.getTrigger();
        if (trigger != null) {
            UtilBehaviorLog.sendBehaviorLog(trigger);
            try {
                function_module = trigger.getString("function_module");
                trigger_position = trigger.getString("trigger_position");
            } catch (Exception e) {

            }
        }

        // The client and the "pay" interface must be installed before the first load, or that
        // page's events and script calls would not reach this activity.
        initWebSet();
        loadWebPage();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The title container and the title text get the same color so the bar looks uniform.
        binding.v6PayTitle.getRoot().findViewById(R.id.ll_common_title_view).setBackgroundColor(Color.parseColor("#FFD186"));
        binding.v6PayTitle.getRoot().findViewById(R.id.tv_common_title).setBackgroundColor(Color.parseColor("#FFD186"));
        //动态设置标题高度
        ViewGroup.LayoutParams layoutParams = binding.v6PayTitle.llCommonTitleView.getLayoutParams();
        // The title bar's height is set to the status-bar height reported by UtilsSystem.
        layoutParams.height = UtilsSystem.getStatusHeight(this);
        binding.v6PayTitle.llCommonTitleView.setLayoutParams(layoutParams);

        binding.v6PayTitle.tvCommonTitle.setText("全新会员中心");
        binding.v6PayTitle.ivCommonTitleKefu.setVisibility(View.GONE);//隐藏客服按钮
        // The title back button goes straight to the coupon logic and does not step back through
        // WebView history the way the system back press does.
        binding.v6PayTitle.ivCommonTitleBack.setOnClickListener(view -> {
            showCouponDialog();
        });

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    private void initWebSet() {
        binding.v6PayWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This check runs before the host check, so agreement pages open in an external
                // viewer even when they are on the pay-center host.
                if (url.contains("generalAgreement")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else if (!isPayCenterUrl(Uri.parse(url))) {
                    // 会员中心以外的页面交由外部应用打开
                    try {
                        // Other hosts go to an outside app; if none can handle the link, the error
                        // is logged. Either way, returning true keeps the WebView from loading it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.d(TAG, "shouldOverrideUrlLoading: " + e);
                    }
                    return true;
                } else {
                    // Same host and scheme as the base URL, so the page loads inside the WebView.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset on every navigation, so a back press during loading does not message a
                // page that is not ready yet.
                isLoadFinish = false;
                binding.v6PayLoading.getRoot().setVisibility(View.VISIBLE);//显示加载界面
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isLoadFinish = true;
                binding.v6PayLoading.getRoot().setVisibility(View.GONE);//隐藏加载界面
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the browser's error page with a blank one under the no-network overlay.
                view.loadUrl("about:blank");
                binding.v6PayNoNet.getRoot().setVisibility(View.VISIBLE);
                // These are WebViewClient's ERROR_HOST_LOOKUP, ERROR_CONNECT and ERROR_TIMEOUT,
                // which are shown as a connectivity problem; any other code suggests an outside
                // browser.
                if (errorCode == -2 || errorCode == -6 || errorCode == -8) {
                    binding.v6PayNoNet.tvNoNet.setText("无法连接到网络");
                } else {
                    binding.v6PayNoNet.tvNoNet.setText("网页加载失败，请在外部浏览器进行访问");
                }
            }
        });
        binding.v6PayWeb.setVerticalScrollBarEnabled(false);//关闭显示垂直滚动条
        binding.v6PayWeb.setHorizontalScrollBarEnabled(false);//关闭显示水平滚动条
        WebSettings webSet = binding.v6PayWeb.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);
        // No cache is used, so every load of the pay page goes to the network.
        webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSet.setSupportZoom(true); // 支持缩放
        webSet.setTextZoom(100);// 文字缩放比例
        webSet.setBuiltInZoomControls(false);// 设置是否支持变焦
        webSet.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        webSet.setLoadWithOverviewMode(true);//设置是否为概览模式
        webSet.setDisplayZoomControls(true);//显示缩放按键
        // Page script reaches V6PayWebToJs as the global "pay" object; its methods are invoked on
        // a WebView background thread, not on the main thread.
        binding.v6PayWeb.addJavascriptInterface(new V6PayWebToJs(), "pay");//注册h5调用的接口
    }

    private boolean isPayCenterUrl(Uri uri) {
        Uri base = Uri.parse(String.valueOf(APPInfo.AppID.urlBase));
        return base.getHost() != null && base.getScheme() != null
                && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getScheme().equalsIgnoreCase(uri.getScheme());
    }

    //会员中心返回，优惠券逻辑
    private void showCouponDialog() {
        if (isCouponDialogShow) {
            return;
        }
        if (isLoadFinish) {
            isCouponDialogShow = true;
            // The coupon dialog itself is up to the page, which receives the literal string
            // 'null'. Before the page has finished loading, a back press does nothing here.
            binding.v6PayWeb.evaluateJavascript("javascript:onAndroidMessage('null')", null);
        }
    }

    private void loadWebPage() {
        String payUrl = getPayUrl();
        Log.d(TAG, "loadWebPage: payUrl = " + payUrl);
        binding.v6PayWeb.loadUrl(payUrl);
    }

    private String getPayUrl() {
        // Keys stay in ascending string order, so the signature and the query string both see the
        // parameters in a fixed order.
        TreeMap<String, String> params = new TreeMap<>((o1, o2) -> {
            return o1.compareTo(o2);
        });
        BeanUserInfo userInfo = BeanUserInfo.getInstance();
        params.put("m_id", userInfo.getM_id());
        params.put("u_id", userInfo.getU_id());
        params.put("isTwice", Integer.toString(AppAllSingConfig.intoVipPayTimes));
        // A fresh 32-character nonce makes every generated URL differ, even for identical user
        // data.
        params.put("nonce_str", UtilsUrlParam.getRandomString(32));
        params.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        params.put("package_name", ProServiceInfo.getInstance().getPack_name());
        params.put("function_module", function_module);
        params.put("trigger_position", trigger_position);
        try {
            // p_id and coupon_id exist only after the page has sent an order, so the first load
            // omits them and a reload after login carries them.
            if (sendJSON != null) {
                if (sendJSON.has("p_id")) {
                    params.put("p_id", sendJSON.getString("p_id"));
                }
                if (sendJSON.has("coupon_id")) {
                    params.put("coupon_id", sendJSON.getString("coupon_id"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The signature covers every parameter put so far; "sign" is added afterward, so it is not
        // part of its own input.
        final String sign = UtilsUrlParam.mapToMD5UsePbeKey(params);
        params.put("sign", sign);
        return APPInfo.AppID.urlBase + "/Pay/AppNewPay?" + UtilsUrlParam.mapToString(params);
    }

    private void startLoginAc() {
        // The callback is registered before navigating so the login screen can report back. On
        // success it does nothing if this activity is gone, finishes if the account is already a
        // forever VIP, and otherwise reloads the page with the new user's ids.
        LoginConfig.setILoginBehavior(new ILoginBehavior() {
            @Override
            public void loginSuccess() {
                try {
                    if (isDestroyed()) {
                        return;
                    }
                    runOnUiThread(() -> {
                        if (BeanUserInfo.isForeverVip()) {
                            new UtilsToast(context, "账号类型已是永久会员，无需再购买").show(0, Gravity.CENTER);
                            finish();
                        } else {
                            loadWebPage();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Router.request("/login/LoginActivity")
                .build()
                .navigation(context);
    }

    private void handleOtherStatus(String errorShow) {
        // Cleared so that the next onResume does not start another order check.
        AppAllSingConfig.isGoPay = false;
        runOnUiThread(() -> {
            closeWaitDlg();
            new UtilsToast(context, errorShow).show(0, Gravity.CENTER, false);
        });
    }

    /**
     * 账号状态异常时，注销并重新登录
     */
    private void handleErrorStatus(boolean fromOnError) {
        //异常状态时，认为已注销
        runOnUiThread(() -> {
            // The login flag is cleared on the main thread, while the toast and the login screen
            // start right away from the calling thread.
            PersonalViewModel personalViewModel = ViewModelHolder.get(PersonalViewModel.class);
            personalViewModel.setLogin(false);
        });

        new UtilsToast(context, "账号状态异常，请重新登录").show(0, Gravity.CENTER);
        startLoginAc();
    }

    /**
     * 第三方支付前，判断请求的时机是否存在风险
     */
    private boolean isPayEventUnsafe() {
        // A logged-out state counts as an account error: it triggers the logout and re-login flow,
        // and the caller must stop.
        if (!BeanUserInfo.isSuccessLogin()) {
            //异常状态时，认为已注销
            handleErrorStatus(false);
            return true;
        }
        return false;
    }

    private void gotoPay() {
        if (isPayEventUnsafe()) {
            return;
        }

        beforeBusiness_user = BeanUserInfo.isVip() ? "2" : "1";

        showWaitingDialog();

        // Created once and reused for every later payment from this activity.
        if (handlePayTask == null) {
            handlePayTask = new HandlePayTask();
        }
        // Set before the pay app takes over, so a return to onResume shows the dialog and checks
        // the order even if the SDK callback never runs.
        AppAllSingConfig.isGoPay = true;
        String unionArgs = UtilsUrlParam.makeHaveIsAutoOrderParams(sendJSON, pt_id, is_auto);
        if (pt_id.equals("51")) {
            // Only the WeChat path sets this flag.
            AppAllSingConfig.isStartWXPay = true;
            handlePayTask.wechatPayService(this, unionArgs, callBack -> {
                AppAllSingConfig.isGoPay = false;
                // WeChat separates "cancel" from other failures; the Alipay branch below treats
                // every non-"success" result as a failure.
                switch (callBack) {
                    case "success":
                        checkOrderState(false);
                        break;
                    case "cancel":
                        handleOtherStatus("支付取消");
                        break;
                    default:
                        handleOtherStatus("支付失败");
                        break;
                }
            });
        } else if (pt_id.equals("53")) {
            handlePayTask.zfbPayService(this, unionArgs, callBack -> {
                AppAllSingConfig.isGoPay = false;
                if (callBack.equals("success")) {
                    checkOrderState(false);
                } else {
                    //注意：支付宝失败在此！
                    handleOtherStatus("支付失败");
                }
            });
        }
    }

    private HandlePayTask handlePayTask = null;

    private void showWaitingDialog() {
        // Closes any earlier dialog first, so only one waiting dialog exists at a time.
        closeWaitDlg();
        waiting = new AlertDialog.Builder(context).create();
        final View dialogView = getLayoutInflater().inflate(R.layout.pay_dialog, null);
        waiting.setView(dialogView);
        waiting.show();
        Window window = waiting.getWindow();
        // 0x000000 has zero alpha, so the window background is fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(0x000000));
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0f); // 设置暗淡程度，0为完全透明，1为完全不透明
        attributes.x = 0;
        attributes.y = 0;
        // Width is 40% of the screen; for example, 1080 px / 2.5 gives 432 px.
        attributes.width = (int) (getResources().getDisplayMetrics().widthPixels / 2.5);
        window.setAttributes(attributes);
        // The user cannot dismiss the dialog; only closeWaitDlg or onStop removes it.
        waiting.setCancelable(false);
        waiting.setCanceledOnTouchOutside(false);
        waiting.show();
    }

    private void closeWaitDlg() {
        if (waiting != null && waiting.isShowing()) {
            waiting.dismiss();
            waiting = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Still flagged after returning from a pay app, so the order is checked in the background
        // with fromResume set to true.
        if (AppAllSingConfig.isGoPay) {
            showWaitingDialog();
            checkOrderState(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground drops the dialog; onResume recreates it if a payment is still
        // pending.
        closeWaitDlg();
    }

    //--------------------------------刷新订单结果逻辑-----------------------------//
    //刷新订单结果
    private void checkOrderState(boolean fromResume) {
        // run works off the main thread and returns null for success or a message for failure;
        // onMainThread receives that value.
        JobExecutor.getInstance().execute(new JobExecutor.Task<String>() {
            @Override
            public String run() {
                // Without a pending order id, no request is sent.
                if (OrderInfo.getInstance().getO_id() == null) {
                    return "无待支付订单";
                }
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)  // 设置连接超时时间为5秒
                        .readTimeout(10, TimeUnit.SECONDS)    // 设置读取超时时间为10秒
                        .build();
                FormBody.Builder builder = new FormBody.Builder()
                        .add("o_id", OrderInfo.getInstance().getO_id())
                        .add("package_name", ProServiceInfo.getInstance().getPack_name());
                Request request = new Request.Builder()
                        .url(APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPaySuccess")
                        .post(builder.build())
                        .build();
                int retryCount = 0;
                // Up to MAX_RETRY + 1 = 4 attempts, retried immediately and only on a timeout or
                // connect failure. With four timeouts, retryCount reaches 4 after the last one and
                // the network message is returned.
                while (retryCount <= MAX_RETRY) {
                    Call call = client.newCall(request);
                    try (Response response = call.execute()) {
                        try {
                            // Any HTTP status is parsed. Success needs code 200 plus a "result"
                            // key, while unparseable bodies or a missing code give the restart
                            // message.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            if (jsonObject.getInt("code") == 200 && jsonObject.has("result")) {
                                return null;
                            } else {
                                return "获取订单结果失败，请检测网络";
                            }
                        } catch (Exception e) {
                            return "刷新状态失败，请重启应用";
                        }
                    } catch (IOException e) {
                        Log.d(TAG, "checkOrderState-onFailure: retryCount = " + retryCount);
                        Log.d(TAG, "checkOrderState-onFailure: " + e);
                        retryCount++;
                        boolean isSocketTimeout = e instanceof SocketTimeoutException;
                        boolean isConnectException = e instanceof ConnectException;
                        if ((isSocketTimeout || isConnectException) && retryCount <= MAX_RETRY) {
                            // 超时或连接异常时重试
                        } else {
                            return "获取订单状态失败，请检测网络";
                        }
                    }
                }
                return "未知状态";
            }

            @Override
            public void onMainThread(String result) {
                closeWaitDlg();
                // Success clears the pending order before refreshing user data, so a later
                // onResume finds no o_id.
                if (result == null) {
                    OrderInfo.getInstance().resetOrder();
                    afterSuccessPay();
                    return;
                }
                // A check started by onResume fails silently and keeps the order. A direct
                // SDK-callback check resets the order and shows the message.
                if (!fromResume) {
                    OrderInfo.getInstance().resetOrder();
                    handleOtherStatus(result);
                }
            }
        });
    }

    private static final int MAX_RETRY = 3;
    private static final long RETRY_BASE_DELAY = 1000;

    private void afterSuccessPay() {
        // The user data is refreshed before the success toast and finish, so the rest of the app
        // sees the new membership when this screen closes.
        RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam(BeanUserInfo.getInstance().getU_id()),
                new IStatusCallback() {
                    @Override
                    public void success() {
                        //双保险关闭弹窗
                        closeWaitDlg();
                        new UtilsToast(context, "支付成功").show(0, Gravity.CENTER, true);
                        try {
                            // 上报支付成功行为
                            BeHaviorConfig.paySuccessBehavior(MapBuilder.create()
                                    .put("function_module", function_module)
                                    .put("trigger_position", trigger_position)
                                    .put("payment_package", sendJSON.getString("p_package"))
                                    .put("payment", sendJSON.getString("price"))
                                    .put("user_type", beforeBusiness_user)
                                    .build());
                        } catch (Exception e) {

                        }
                        finish();
                    }

                    @Override
                    public void error(String error) {
                        // On failure the activity stays open; the waiting dialog was already
                        // closed in onMainThread.
                        new UtilsToast(context, "刷新用户数据失败，请检测网络").show(1, Gravity.CENTER);
                    }
                });
    }

    //--------------------------------客户端与h5交互-----------------------------//
    public final class V6PayWebToJs {

        //h5=》客户端
        //dubPay：网页下单，传递到客户端，在客户端中进行支付
        @JavascriptInterface
        public void dubPay(String msg) {
            Log.d(TAG, "dubPay: msg = " + msg);
            try {
                // Malformed JSON throws before assignment, leaving sendJSON and pt_id unchanged.
                // pt_id changes only when the payload names one; otherwise the previous value,
                // initially "51", stays.
                sendJSON = new JSONObject(msg);
                if (sendJSON.has("pt_id")) {
                    pt_id = sendJSON.getString("pt_id");
                }
                if (BeanUserInfo.isSuccessLogin()) {
                    // gotoPay touches views and dialogs, so it is posted to the main thread from
                    // the script thread.
                    runOnUiThread(PayVer6Activity.this::gotoPay);
                } else {
                    startLoginAc();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void dubLogin() {
            // The page can request a login, but nothing happens when the user is already logged
            // in.
            if (!BeanUserInfo.isSuccessLogin()) {
                startLoginAc();
            }
        }

        //网页进行关闭
        @JavascriptInterface
        public void dubClose() {
            // Lets the page close the activity directly, bypassing the back and coupon logic.
            finish();
        }
    }

}
