/*
 * Shows a membership purchase page in a WebView, lets the page's JavaScript start payment or login
 * through the "pay" bridge, and confirms paid orders with the server. initData counts visits,
 * reads the behavior trigger and loads a signed URL built from user, server and trigger data. The
 * page calls dubPay with a JSON order, which sets sendJSON and pt_id, and gotoPay then hands an
 * order string to HandlePayTask. A payment result, or a return to the activity while
 * AppAllSingConfig.isGoPay is still set, leads to checkOrderState, which asks the server on a
 * worker thread and, on success, refreshes user data and finishes. A waiting dialog covers the
 * time from the start of payment until the order check answers.
 */
package com.jx.jzmetronomeapp.module_pay.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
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
import com.jx.jzmetronomeapp.module_pay.databinding.ActivityPayVipBinding;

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
 * Most state here is shared between the UI thread, the JavaScript bridge thread and the
 * JobExecutor worker, so page, payment and order-check callbacks all read and write the same
 * fields.
 */
public class PayVIPActivity extends BaseBindingActivity<ActivityPayVipBinding> {
    /** 支付页面: PayVIPActivity <br>
     * 前一个页面进行支付时, 传入 "function_type"
     * **/

    private static final String TAG = "PayVIPActivity";
    /**
     * checkOrderState loops while retryCount <= MAX_RETRY, so with 3 there are up to four attempts
     * in all: the first one plus three retries after a timeout or refused connection.
     */
    private static final int MAX_RETRY = 3;          // 失败重试次数
    private static final long RETRY_BASE_DELAY = 1000L;
    private Context context;
    /**
     * These defaults go into the pay URL and the pay-success log whenever BeHaviorConfig gives no
     * trigger or reading one of its fields throws.
     */
    private String trigger_position = "Personal", function_module = "other";
    private boolean isLoadFinish = false;
    /**
     * Null until the page first calls dubPay; after that getPayUrl adds its p_id and coupon_id, so
     * a reload after login carries the chosen package.
     */
    private JSONObject sendJSON = null;       // 支付dub传来的数据
    /**
     * Keeps its previous value when the page's JSON has no pt_id; "51" routes gotoPay to
     * wechatPayService and "53" to zfbPayService.
     */
    private String pt_id = "51";                 // 支付方式
    private HandlePayTask handlePayTask = null;      // 支付, 支付宝, 微信均使用
    private AlertDialog waiting = null;
    /**
     * Set to "2" if the user was VIP just before paying, otherwise "1", and sent as user_type in
     * the pay-success log.
     */
    private String beforeBusiness_user = "1";        // 支付前的用户状态 -- 默认为普通用户

    /**
     * Starts this activity with the caller's function_type and a payment_entry of "popup" as
     * intent extras.
     */
    public static void sActivityCreatePayAc(Activity activity, String function_type) {
        Intent intent = new Intent(activity, PayVIPActivity.class);
        intent.putExtra("function_type", function_type);
        // "popup" -- 弹窗进入方式
        intent.putExtra("payment_entry", "popup");
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // 设置标题
        ((ActivityPayVipBinding) binding).payTitle.getRoot().findViewById(R.id.ll_common_title_view).setBackgroundColor(Color.parseColor("#FFD186"));
        ((ActivityPayVipBinding) binding).payTitle.getRoot().findViewById(R.id.tv_common_title).setBackgroundColor(Color.parseColor("#FFD186"));
        ViewGroup.LayoutParams layoutParams = ((ActivityPayVipBinding) binding).payTitle.llCommonTitleView.getLayoutParams();
        // The title bar's height is set to the status bar height reported by UtilsSystem.
        layoutParams.height = UtilsSystem.getStatusHeight(this);
        ((ActivityPayVipBinding) binding).payTitle.llCommonTitleView.setLayoutParams(layoutParams);
        ((ActivityPayVipBinding) binding).payTitle.tvCommonTitle.setText("会员中心");
        ((ActivityPayVipBinding) binding).payTitle.tvCommonTitle.setTextColor(Color.WHITE);

        ((ActivityPayVipBinding) binding).payTitle.ivCommonTitleBack.setOnClickListener(v -> {PayVIPActivity.this.finish();});
        ((ActivityPayVipBinding) binding).payTitle.ivCommonTitleBack.setBackgroundResource(R.drawable.back_white);
        // 没有客服联系方式， 不显示
        ((ActivityPayVipBinding) binding).payTitle.ivCommonTitleKefu.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Order matters: intoVipPayTimes is raised before getPayUrl reads it as isTwice, and
        // initWebView must install the client, settings and bridge before loadWebPage starts
        // loading.
        Router.init();
        AppAllSingConfig.intoVipPayTimes ++;
        context = this;
        JSONObject behaviorLogTrriger = BeHaviorConfig.getTrigger();
        if (behaviorLogTrriger != null) {
            UtilBehaviorLog.sendBehaviorLog(behaviorLogTrriger); // 引导进入
            // getString throws when a key is missing and the empty catch swallows it; if
            // function_module is read but trigger_position fails, only the first default is
            // replaced.
            try {
                function_module = behaviorLogTrriger.getString("function_module");
                trigger_position = behaviorLogTrriger.getString("trigger_position");
            } catch (Exception e) {}
        }
        initWebView();
        loadWebPage();
    }

    private void initWebView() {
        // 设置WebViewClient来控制页面加载状态
        ((ActivityPayVipBinding) binding).payWeb.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing "generalAgreement" is handed to an external ACTION_VIEW
                // intent, and returning true stops the WebView from loading it; all other URLs use
                // the default handling.
                if (url.contains("generalAgreement")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page load shows the loading overlay again; onPageFinished hides it.
                isLoadFinish = false;
                ((ActivityPayVipBinding) binding).payLoading.getRoot().setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isLoadFinish = true;
                ((ActivityPayVipBinding) binding).payLoading.getRoot().setVisibility(View.GONE);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On an error the page is replaced by a blank one, the WebView is hidden and the
                // no-network view is shown, with its text chosen by the error code: timeout,
                // connect and host-lookup failures get a network message, anything else a browser
                // hint.
                view.loadUrl("about:blank"); // 中止加载
                ((ActivityPayVipBinding) binding).payWeb.setVisibility(View.GONE);
                ((ActivityPayVipBinding) binding).payNoNet.getRoot().setVisibility(View.VISIBLE);
                if (errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP) {
                    // 连接超时, 连接失败, 找不到指定主机
                    ((ActivityPayVipBinding) binding).payNoNet.tvNoNet.setText("无法连接到网络");
                } else {
                    ((ActivityPayVipBinding) binding).payNoNet.tvNoNet.setText("网页加载失败，请在外部浏览器进行访问");
                }
            }
        });

        // UI优化
        ((ActivityPayVipBinding) binding).payWeb.setVerticalScrollBarEnabled(false);
        ((ActivityPayVipBinding) binding).payWeb.setHorizontalScrollBarEnabled(false);

        // 开始设置系统WebView配置, 启用JavaScript
        WebSettings webSettings = ((ActivityPayVipBinding) binding).payWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  // 支持JavaScript调用window.open方法
        // With caching off, every load fetches a fresh page, so each signed URL reaches the
        // server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        // A fixed text zoom of 100 keeps page text at its designed size regardless of the system
        // font scale setting.
        webSettings.setTextZoom(100);            // 设置文字显示比例
        webSettings.setBuiltInZoomControls(false);         // 不启用内置的缩放机制
        webSettings.setUseWideViewPort(true);              // 使HTML的viewport元标签生效
        webSettings.setLoadWithOverviewMode(true);         // 缩放至屏幕大小
        webSettings.setDisplayZoomControls(true);

        // 添加交互
        ((ActivityPayVipBinding) binding).payWeb.addJavascriptInterface(new NewAndroidToJs(), "pay");
    }

    public final class NewAndroidToJs {
        @JavascriptInterface
        public void dubPay(String msg) {
            Log.d(TAG, "dubPay: msg = " + msg);
            try {
                // If msg is not valid JSON the constructor throws before assignment, so sendJSON
                // and pt_id keep their old values and only the stack trace is printed.
                sendJSON = new JSONObject(msg);
                if (sendJSON.has("pt_id")) {
                    pt_id = sendJSON.getString("pt_id");
                }
                if (BeanUserInfo.isSuccessLogin()) {
                    runOnUiThread(PayVIPActivity.this::gotoPay);
                } else {
                    // A logged-out user is sent to login instead of paying; loginSuccess then
                    // reloads the page, so the order has to be chosen again.
                    startLoginAc();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        @JavascriptInterface
        public void dubLogin() {
            // Does nothing when already logged in, so repeated page calls do not open login twice.
            if (BeanUserInfo.isSuccessLogin()) // 成功登录
                return;
            startLoginAc();
        }
    }

    private void loadWebPage () {
        String payUrl = getPayUrl();
        Log.d(TAG, "loadWebPage: payUrl = " + payUrl);
        ((ActivityPayVipBinding) binding).payWeb.loadUrl(payUrl);
    }

    private String getPayUrl() {
        // The TreeMap orders keys by String.compareTo, so both the signing step and the query
        // string iterate the parameters in sorted key order, e.g. coupon_id before function_module
        // before isTwice.
        TreeMap<String, String> params = new TreeMap<>((lhs, rhs) -> lhs.compareTo(rhs));
        BeanUserInfo userInfo = BeanUserInfo.getInstance();
        params.put("m_id", userInfo.getM_id());
        params.put("u_id", userInfo.getU_id());
        params.put("isTwice", Integer.toString(AppAllSingConfig.intoVipPayTimes));
        // A new 32-character random string on each call makes every generated URL differ even when
        // all other parameters are the same.
        params.put("nonce_str", UtilsUrlParam.getRandomString(32));
        params.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        params.put("package_name", ProServiceInfo.getInstance().getPack_name());
        params.put("function_module", function_module);
        params.put("trigger_position", trigger_position);
        try {
            if (sendJSON != null) {
                if (sendJSON.has("p_id"))
                    params.put("p_id", sendJSON.getString("p_id"));
                if (sendJSON.has("coupon_id"))
                    params.put("coupon_id", sendJSON.getString("coupon_id"));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // The sign is computed from the map as it stands here, so it must be the last entry added;
        // any parameter put after this line would not be covered by it.
        params.put("sign", UtilsUrlParam.mapToMD5UsePbeKey(params));
        return APPInfo.AppID.urlBase + "/Pay/AppNewPay?" + UtilsUrlParam.mapToString(params);
    }

    private void startLoginAc() {
        // Registers the callback in LoginConfig before navigating, so the login screen can report
        // back; on success a destroyed activity is ignored, a forever-VIP user gets a toast and
        // the page closes, and anyone else gets the page reloaded with the new user ids.
        LoginConfig.setILoginBehavior(new ILoginBehavior() {
            @Override
            public void loginSuccess() {
                try {
                    if (isDestroyed())
                        return;
                    runOnUiThread(() -> {
                        if (BeanUserInfo.isForeverVip()){
                            // 已经是永久会员
                            new UtilsToast(context, "账号类型已是永久会员，无需再购买").show(0, Gravity.CENTER);
                            PayVIPActivity.this.finish();
                        } else {

                            loadWebPage();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        Router.request("/login/LoginActivity").build().navigation(PayVIPActivity.this);
    }

    private void handleOtherStatus(String msg) {
        // Clearing isGoPay stops onResume from starting another order check; dialog and toast work
        // is posted to the UI thread so this can be called from any thread.
        AppAllSingConfig.isGoPay = false;
        runOnUiThread(() -> {
            closeWaitDlg();
            new UtilsToast(context, msg).show(0, Gravity.CENTER, false);
        });
    }

    private void handleErrorStatus(boolean isError) {
        // 更新登录状态
        runOnUiThread(() -> {
            // Marks the shared personal view model as logged out before the toast and login screen
            // appear.
            ViewModelHolder.get(PersonalViewModel.class).setLogin(false);
        });
        new UtilsToast(context, "账号状态异常，请重新登录").show(0, Gravity.CENTER);
        startLoginAc();
    }

    // 支付之前检查
    private boolean isPayEventUnsafe () {
        // Returns true, after sending the user to login through handleErrorStatus, when the
        // session is no longer logged in.
        if (BeanUserInfo.isSuccessLogin())
            return false;
        // 账号状态异常
        handleErrorStatus(false);
        return true;
    }

    private void gotoPay() {
        if (isPayEventUnsafe())
            return;
        // Snapshot of the membership state taken before paying, since the pay-success log runs
        // after user data has been refreshed.
        beforeBusiness_user = BeanUserInfo.isVip() ? "2" : "1";
        showWaitingDialog();
        // 开始支付
        // 1. 拼接 我们的 服务器需要参数
        if (handlePayTask == null)        handlePayTask = new HandlePayTask();
        // Set before handing off to the payment service so that if the user returns to this
        // activity before a result callback arrives, onResume shows the dialog and checks the
        // order; each result callback clears it again.
        AppAllSingConfig.isGoPay = true;
        String order = UtilsUrlParam.makeOrderParams(sendJSON, pt_id);
        if (pt_id.equals("51")) {
            // 发送订单参数、支付方式 给 handlePayTask
            handlePayTask.wechatPayService(this, order, resultStatus -> {
                AppAllSingConfig.isGoPay = false;
                switch (resultStatus) {
                    case "success":
                        // false means a failed check is shown to the user and the stored order is
                        // reset.
                        checkOrderState(false);
                        break;
                    case "cancel":
                        handleOtherStatus("支付取消");
                        break;
                    case "fail":
                    default:
                        handleOtherStatus("支付失败");
                }
            });
        } else if (pt_id.equals("53")) {
            // Here only "success" checks the order; every other status, including a cancel, is
            // reported as a payment failure.
            handlePayTask.zfbPayService(this, order, resultStatus -> {
                AppAllSingConfig.isGoPay = false;
                if (resultStatus.equals("success")) {
                    // 支付宝支付成功
                    checkOrderState(false);
                } else {
                    handleOtherStatus("支付失败");
                }
            });
        }
    }

    private void showWaitingDialog() {
        // Closing first keeps only one dialog held in waiting.
        closeWaitDlg();
        waiting = new AlertDialog.Builder(PayVIPActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.pay_dialog, null);
        waiting.setView(view);
        waiting.show();
        Window window = waiting.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0)); // 将dialog的背景色设置为完全透明
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0);
        attributes.x = 0;
        attributes.y = 0;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog is 2.5 times narrower than the screen, e.g. 1080 px wide gives (int)(1080 /
        // 2.5) = 432 px.
        attributes.width = (int) (dm.widthPixels / 2.5);
        window.setAttributes(attributes);
        // Not cancellable by back or outside touch, so only closeWaitDlg removes it.
        waiting.setCancelable(false);
        waiting.setCanceledOnTouchOutside(false);
        waiting.show();
    }

    private void closeWaitDlg() {
        // The reference is cleared only when the dialog was showing; showWaitingDialog replaces it
        // anyway.
        if (waiting != null && waiting.isShowing()) {
            waiting.dismiss();
            waiting = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Still true here means the user came back from payment without a result callback yet;
        // true tells checkOrderState to stay silent on failure and keep the order.
        if (AppAllSingConfig.isGoPay) {
            showWaitingDialog();
            checkOrderState(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is closed whenever the activity stops, e.g. while the payment service is in
        // front; onResume shows it again while isGoPay is set.
        closeWaitDlg();
    }

    private void checkOrderState(boolean isAfterResume) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<String>() {
            @Override
            public String run() {
                // Without an order id no request is made; this message is shown only when the
                // check did not come from onResume.
                if (OrderInfo.getInstance().getO_id() == null)
                    return "无待支付订单";
                // 创建 OkHttpClient 实例
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)  // 设置连接超时时间
                        .readTimeout(10, TimeUnit.SECONDS)     // 设置读取超时时间
                        .build();

                String url = APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPaySuccess";

                // 创建表单请求体
                FormBody.Builder body = new FormBody.Builder()
                        .add("o_id", OrderInfo.getInstance().getO_id())
                        .add("package_name", ProServiceInfo.getInstance().getPack_name());

                // 构建请求并绑定表单数据
                Request request = new Request.Builder()
                        .url(url)
                        .post(body.build())
                        .build();
                // Trace: retryCount 0, timeout, becomes 1 and the loop continues; after the fourth
                // failed attempt it is 4, above MAX_RETRY, so the network message is returned.
                // Other IOExceptions return at once, and attempts follow each other with no delay.
                int retryCount = 0;
                while (retryCount <= MAX_RETRY) {
                    // 同步发送请求, 带有重试机制
                    Call call = client.newCall(request);
                    try (Response response = call.execute();) {
                        // 成功収到服务器响应
                        try {
                            // Only a body with code 200 and a "result" key counts as success and
                            // falls through to return null; a missing or non-200 code returns the
                            // network message, and a parse failure returns the restart message.
                            String responseData = response.body().string();
                            JSONObject object = new JSONObject(responseData);
                            int code = object.optInt("code", -1);
                            if (code != 200 || !object.has("result")) {
                                return "获取订单结果失败，请检测网络";
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return "刷新状态失败，请重启应用";
                        }
                        // 请求成功
                        return null;
                    } catch (IOException e) {// 请求失败，可能需要进行重试
                        Log.d(TAG, "checkOrderState-onFailure: retryCount = " + retryCount);
                        Log.d(TAG, "checkOrderState-onFailure: " + e);
                        retryCount++;
                        // 检查是否为连接超时
                        boolean isTimeout = e instanceof SocketTimeoutException;
                        boolean isConnectionRefused = e instanceof ConnectException;
                        if ((isTimeout || isConnectionRefused) && retryCount <= MAX_RETRY) {
                            continue;  // 重试当前任务
                        }
                        return "获取订单状态失败，请检测网络";
                    }
                }
                return "未知状态";
            }

            @Override
            public void onMainThread(String result) {
                closeWaitDlg();
                // null means the server confirmed the order: it is reset and user data is
                // refreshed. A failed check after onResume keeps the order and shows nothing, and
                // isGoPay stays set so the next resume checks again.
                if (result == null) {
                    OrderInfo.getInstance().resetOrder();
                    afterSuccessPay();
                } else {
                    if (!isAfterResume) {
                        OrderInfo.getInstance().resetOrder();
                        handleOtherStatus(result);
                    }
                }
            }
        });
    }

    private void afterSuccessPay () {
        // Refreshes the user's data for u_id; success closes the dialog, shows a toast, logs the
        // payment and closes the page, while an error only shows a toast and leaves the page open.
        RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam(BeanUserInfo.getInstance().getU_id()), new IStatusCallback() {
            @Override
            public void success() {
                closeWaitDlg();
                new UtilsToast(context, "支付成功").show(0, Gravity.CENTER, true);
                try {
                    // getString throws if sendJSON lacks p_package or price; the empty catch then
                    // skips the log but the page still finishes.
                    BeHaviorConfig.paySuccessBehavior(MapBuilder.create()
                            .put("function_module", function_module)
                            .put("trigger_position", trigger_position)
                            .put("payment_package", sendJSON.getString("p_package"))
                            .put("payment", sendJSON.getString("price"))
                            .put("user_type", beforeBusiness_user)
                            .build());
                } catch (Exception ex) {}
                PayVIPActivity.this.finish();
            }

            @Override
            public void error(String msg) {
                new UtilsToast(context, "刷新用户数据失败，请检测网络").show(1, Gravity.CENTER);
            }
        });
    }
}
