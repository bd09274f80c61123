/*
 * Hosts a web sales page in a WebView and turns the page's script calls into native payments. A
 * background check decides whether the page opens at all. If it does not, users who are not
 * forever VIP are sent to PayVIPActivity, and the screen closes. From the page, dubPay stores the
 * order JSON and payment type, then gotoPay hands a signed parameter string to HandlePayTask.
 * After the payment callback, or after onResume while AppAllSingConfig.isGoPay is still set,
 * checkOrderState confirms the order on the server. It then refreshes user data and closes the
 * screen. The waiting dialog, sendJSON and pt_id are shared across these steps.
 */
package com.jx.jzmetronomeapp.module_pay.salepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.behavior.ILoginBehavior;
import com.jx.jzmetronomeapp.common.config.AppAllSingConfig;
import com.jx.jzmetronomeapp.common.config.LoginConfig;
import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanServerInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;
import com.jx.jzmetronomeapp.common.pay.HandlePayTask;
import com.jx.jzmetronomeapp.common.pay.OrderInfo;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;
import com.jx.jzmetronomeapp.common.shortcut.HandleUninstallPayUtil;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.common.viewmodel.PersonalViewModel;
import com.jx.jzmetronomeapp.common.viewmodel.ViewModelHolder;
import com.jx.jzmetronomeapp.module_pay.R;
import com.jx.jzmetronomeapp.module_pay.databinding.ActivitySalePayBinding;
import com.jx.jzmetronomeapp.module_pay.pay.PayVIPActivity;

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

public class ActivitySalePay extends AppCompatActivity {

    private static final String TAG = "ActivitySalePay";

    private ActivitySalePayBinding salePayBinding;

    /**
     * Last message parsed in dubPay. gotoPay reads it to build order parameters, and getPayUrl
     * reads its p_id and coupon_id. It is null until the page first calls dubPay.
     */
    private JSONObject sendJSON = null;
    /**
     * Opens PayVIPActivity, not this class, with a fixed "popup" payment entry. onCreate passes
     * null as the function type when the background check fails.
     */
    public static void sActivityCreatePayAc(Activity activity, String functionType) {
        Intent intent = new Intent(activity, PayVIPActivity.class);
        intent.putExtra("function_type", functionType);
        intent.putExtra("payment_entry", "popup");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        salePayBinding = ActivitySalePayBinding.inflate(getLayoutInflater());
        Router.init();
        setContentView(salePayBinding.getRoot());

        // Kept so the background task and the login callback can reach this activity as a Context.
        spContext = this;
        // Raised by one on each creation and sent as isTwice in getPayUrl.
        AppAllSingConfig.openUninstallTimes++;

        setStateBar();

        salePayBinding.ivSalePayWebBack.setOnClickListener(v -> showCouponDialog());

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // 检测收费动态等信息
        JobExecutor.getInstance().execute(new JobExecutor.Task<Boolean>() {
            @Override
            public Boolean run() {
                return HandleUninstallPayUtil.checkUninstallAPI(spContext);
            }

            @Override
            public void onMainThread(Boolean getValue) {
                // The result arrives asynchronously, so the activity may already be closing.
                if(isFinishing() || isDestroyed()) return;
                if (getValue) {
                    initWeb();
                } else {
                    if (!BeanUserInfo.isForeverVip()) {
                        sActivityCreatePayAc(ActivitySalePay.this, null);
                    }
                    finish();
                }
            }
        });

    }

    private void initWeb() {
        salePayBinding.webSalePay.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links containing generalAgreement open in an external app through ACTION_VIEW.
                // Returning true keeps the WebView from also loading them.
                if (url.contains("generalAgreement")) {
                    // 使用系统浏览器打开
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isLoadFinish = false;
                salePayBinding.rlSalePayLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isLoadFinish = true;
                salePayBinding.rlSalePayLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only host lookup, connect and timeout errors swap to the no-internet view.
                // Loading about:blank replaces the browser's own error page. Other errors leave
                // the page as it is.
                if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                    view.loadUrl("about:blank");
                    salePayBinding.webSalePay.setVisibility(View.GONE);
                    salePayBinding.rlSalePayNoInternet.setVisibility(View.VISIBLE);
                }
            }

        });

        salePayBinding.webSalePay.setVerticalScrollBarEnabled(false);//垂直滚动条不显示
        salePayBinding.webSalePay.setHorizontalScrollBarEnabled(false);//水平滚动条

        android.webkit.WebSettings webSettings = salePayBinding.webSalePay.getSettings();
        // Script must run for the page to reach the salepay bridge.
        webSettings.setJavaScriptEnabled(true);//是否使用支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//可以让js自动打开windows窗口

        // Every load goes to the server instead of a stored copy, so each signed URL is fetched
        // fresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setTextZoom(100);
        webSettings.setBuiltInZoomControls(false);//内置缩放开关
        webSettings.setUseWideViewPort(true);//启用数据内置视图模式
        webSettings.setLoadWithOverviewMode(true);//模拟窗口的尺寸进行布局
        webSettings.setDisplayZoomControls(true);//缩放控顶部件可见
        webSettings.setDomStorageEnabled(true);//开启 DOM storage 功能

        salePayBinding.webSalePay.setWebChromeClient(new WebChromeClient());
        // Exposes NewAndroidToJs to page script as the object salepay. Its methods are called on a
        // WebView background thread, not the UI thread.
        salePayBinding.webSalePay.addJavascriptInterface(new NewAndroidToJs(), "salepay");

        loadWebPage();
    }

    /**
     * Bridge methods callable from the page. They only act on this activity's state and do not
     * return data to the script.
     */
    public final class NewAndroidToJs {
        @android.webkit.JavascriptInterface
        public void dubPay(String msg) {
            Log.d(TAG, "dubPay: msg = " + msg);
            try {
                sendJSON = new JSONObject(msg);
                if (sendJSON.has("pt_id")) pt_id = sendJSON.getString("pt_id");

                if (BeanUserInfo.isSuccessLogin()) {
                    runOnUiThread(ActivitySalePay.this::gotoPay);
                } else {
                    // 跳转登录界面
                    startLoginAc();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @android.webkit.JavascriptInterface
        public void dubLogin() {
            // Only opens login when the user is not logged in; a logged-in user causes no action.
            if (BeanUserInfo.isSuccessLogin()) {

            } else {
                startLoginAc();
            }
        }

        @android.webkit.JavascriptInterface
        public void dubClose() {
            finish();
        }
    }

    /**
     * Clears isGoPay so onResume will not check the order again. Then closes the dialog and shows
     * the message on the UI thread, so it can be called from any thread.
     */
    private void handleOtherStatus(String message) {
        AppAllSingConfig.isGoPay = false;
        runOnUiThread(() -> {
            closeWaitDlg();
            new UtilsToast(this, message).show(0, 17, false);
        });
    }

    /**
     * Nulls the reference after dismissing, so a second call does nothing.
     */
    private void closeWaitDlg() {
        //关闭加载动画
        if (waiting!=null && waiting.isShowing()) {
            waiting.dismiss();
            waiting=null;
        }
    }

    /**
     * Passed unchanged as the is_auto value to makeHaveIsAutoOrderParams.
     */
    private String is_auto = "1";//复购-自动续费
    /**
     * Created on first payment in gotoPay and reused after that.
     */
    private HandlePayTask handlePayTask;

    /**
     * Posts the current order id to AppPaySuccess. A null result means the order is paid; anything
     * else is a message to show. With isResume true, which is the onResume path, a failure leaves
     * the order and isGoPay untouched so a later resume can check again. With false, the order is
     * reset and the message shown.
     */
    private void checkOrderState(boolean isResume) {
        JobExecutor.getInstance().execute(new JobExecutor.Task<String>() {
            @Override
            public String run() {
                // 访问接口
                if (OrderInfo.getInstance().getO_id() == null) return "无待支付订单";

                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS) // 连接超时
                        .readTimeout(10, TimeUnit.SECONDS)  // 读取超时
                        .build();
                FormBody.Builder formBuild = new FormBody.Builder()
                        .add("o_id", OrderInfo.getInstance().getO_id())
                        .add("package_name", ProServiceInfo.getInstance().getPack_name());
                // 创建请求
                Request request = new Request.Builder()
                        .url(APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPaySuccess")
                        .post(formBuild.build())
                        .build();
                int retryCount = 0;
                boolean hasError = true;
                // MAX_RETRY is 3, so at most four calls are made. After failures retryCount
                // becomes 1, 2 and 3, and each still allows a retry. On the fourth failure it
                // reaches 4, which is above 3, so the method returns the network message. Only
                // timeout and connect failures retry, immediately and with no delay. Any other
                // IOException ends at once.
                while (hasError && retryCount <= MAX_RETRY) {
                    hasError = false;
                    Call call = okHttpClient.newCall(request);
                    try {
                        try (Response response = call.execute()) {
                            try {
                                // The body is parsed whatever the HTTP status. Only code 200 with
                                // a result field counts as paid. An unreadable body falls to the
                                // restart message.
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                int code = jsonObject.optInt("code", -1);
                                if (code == 200 && jsonObject.has("result")) {
                                    return null;
                                } else {
                                    return "获取订单结果失败，请检测网络";
                                }
                            } catch (Exception e) {
                                return "刷新状态失败，请重启应用";
                            }
                        }
                    } catch (IOException e) {
                        // 记录请求失败，超时或连接失败时重试
                        Log.d(TAG, "checkOrderState-onFailure: retryCount = " + retryCount);
                        Log.d(TAG, "checkOrderState-onFailure: " + e);
                        retryCount++;
                        boolean isTimeout = e instanceof SocketTimeoutException;
                        boolean isConnectFailed = e instanceof ConnectException;
                        if ((isTimeout || isConnectFailed) && retryCount <= MAX_RETRY){
                            hasError = true;
                        }else {
                            return "获取订单状态失败，请检测网络";
                        }
                    }
                }

                return "未知状态";
            }

            @Override
            public void onMainThread(String getError) {
                closeWaitDlg();
                if (getError == null) {
                    // The order is reset before refreshing, so a later onResume check finds no
                    // pending order.
                    OrderInfo.getInstance().resetOrder();
                    afterSuccessPay();
                } else {//request error 直接重置支付
                    if (!isResume) {
                        OrderInfo.getInstance().resetOrder();
                        handleOtherStatus(getError);
                    }
                }
            }
        });


    }

    /**
     * Refreshes user data after a confirmed payment. Success closes the screen with a toast.
     * Failure only shows a toast and leaves the screen open.
     */
    private void afterSuccessPay() {
        // 付费成功后,刷新用户数据
        RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam(BeanUserInfo.getInstance().getU_id()), new IStatusCallback() {
            @Override
            public void success() {
                closeWaitDlg();
                new UtilsToast(getContext(), "支付成功")
                        .show(0, 17, true);
                finish();
            }

            @Override
            public void error(String getMsg) {
                new UtilsToast(getContext(), "刷新用户数据失败，请检测网络").show(1, Gravity.CENTER);
            }
        });
    }

    private Context spContext;
    private boolean isCouponDialogShow = false;
    private boolean isLoadFinish = false;

    /**
     * Both the back icon and the back gesture end here once the page has no history; it simply
     * closes the screen.
     */
    private void showCouponDialog() {
        finish();
    }

    /**
     * Registers the login callback with LoginConfig before navigating, so it is in place when
     * login reports back. After login, a forever VIP is told no purchase is needed and the screen
     * closes. Otherwise the page reloads so the URL is signed with the new user's ids.
     */
    private void startLoginAc() {
        LoginConfig.setILoginBehavior(new ILoginBehavior() {
            @Override
            public void loginSuccess() {
                try {
                    // The callback can fire after this activity is gone.
                    if (isDestroyed()) return;
                    runOnUiThread(() -> {
                        if (BeanUserInfo.isForeverVip()) {
                            new UtilsToast(spContext, "账号类型已是永久会员，无需再购买").show(0, Gravity.CENTER);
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
        Router.request("/login/LoginActivity").build().navigation(this);
    }

    /**
     * Marks the shared PersonalViewModel as logged out, warns the user and reopens login.
     */
    private void handleErrorStatus() {
        runOnUiThread(() -> ViewModelHolder.get(PersonalViewModel.class).setLogin(false));
        new UtilsToast(this, "账号状态异常，请重新登录").show(0, Gravity.CENTER);
        startLoginAc();
    }

    /**
     * Returns true to stop the payment when the user is not logged in, after starting the re-login
     * flow.
     */
    private boolean isPayEventUnsafe() {
        if(BeanUserInfo.isSuccessLogin()) {
            return false;
        } else {
            handleErrorStatus();
            return true;
        }
    }

    /**
     * Set in gotoPay to 2 for VIP users and 1 otherwise.
     */
    private String beforeBusiness_user = "1";
    /**
     * Chooses the payment channel in gotoPay: "51" calls wechatPayService and "53" calls
     * zfbPayService. Any other value starts neither. The default "51" holds until dubPay supplies
     * a pt_id.
     */
    private String pt_id = "51";

    private void gotoPay() {
        if(isPayEventUnsafe()) return;
        beforeBusiness_user = BeanUserInfo.isVip() ? "2" : "1";
        showWaitingDialog();
        if (handlePayTask == null) handlePayTask = new HandlePayTask();
        // Set before handing off to payment, so that onResume on return shows the waiting dialog
        // and checks the order. Each payment callback clears it.
        AppAllSingConfig.isGoPay = true;
        String param = UtilsUrlParam.makeHaveIsAutoOrderParams(sendJSON, pt_id, is_auto);
        if (pt_id.equals("51")) {
            AppAllSingConfig.isStartWXPay = true;
            // Only "success" goes on to confirm the order. "cancel" shows the cancel message and
            // every other result shows the failure message.
            handlePayTask.wechatPayService(this, param, getError -> {
                AppAllSingConfig.isGoPay = false;
                switch (getError) {
                    case "cancel" -> handleOtherStatus("支付取消");
                    case "fail" -> handleOtherStatus("支付失败");
                    case "success" -> checkOrderState(false);
                    default -> handleOtherStatus("支付失败");
                }
            });
        } else if (pt_id.equals("53")) {
            handlePayTask.zfbPayService(this, param, getError -> {
                AppAllSingConfig.isGoPay = false;
                if (getError.equals("success")) {
                    checkOrderState(false);
                } else {
                    handleOtherStatus("支付失败");
                }
            });
        }
    }

    private AlertDialog payMoneyDialog;
    private AlertDialog waiting;

    /**
     * Closes any earlier dialog first, so the field refers to only one waiting dialog. It is
     * transparent with no dim. Its width is screen width over 2.5; for example, 1080 px gives 432
     * px.
     */
    private void showWaitingDialog() {
        closeWaitDlg();
        waiting = new AlertDialog.Builder(getContext()).create();
        View waitingView = getLayoutInflater().inflate(R.layout.pay_dialog, null);
        waiting.setView(waitingView);
        waiting.show();

        Window dialogWin = waiting.getWindow();
        dialogWin.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        dialogWin.setGravity(Gravity.CENTER);
        dialogWin.setDimAmount(0f);

        lp.x = 0;
        lp.y = 0;
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels / 2.5); //设置宽度
        dialogWin.setAttributes(lp);

        //不响应返回键关闭
        waiting.setCancelable(false);
        //不响应外部点击关闭
        waiting.setCanceledOnTouchOutside(false);

        waiting.show();
    }


    /**
     * Builds a new signed URL on every call, so each load carries a fresh nonce_str.
     */
    private void loadWebPage() {
        String payUrl = getPayUrl();
        Log.d(TAG, "loadWebPage: payUrl = " + payUrl);
        salePayBinding.webSalePay.loadUrl(payUrl);
    }

    private static final long RETRY_BASE_DELAY = 1000L;
    private static final int MAX_RETRY = 3;

    private String getPayUrl() {
        // Keys sort in ascending string order, so the signature and the query string see the same
        // order. That order is coupon_id, isTwice, m_id, nonce_str, p_id, package_name, u_id,
        // version_information. p_id comes before package_name because '_' sorts before 'a'.
        TreeMap<String, String> treeMap = new TreeMap<>((aa, bb) -> aa.compareTo(bb));
        BeanUserInfo userInfo = BeanUserInfo.getInstance();
        treeMap.put("m_id", userInfo.getM_id());
        treeMap.put("nonce_str", UtilsUrlParam.getRandomString(32));
        treeMap.put("isTwice", Integer.toString(AppAllSingConfig.openUninstallTimes));
        treeMap.put("u_id", userInfo.getU_id());
        treeMap.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        treeMap.put("package_name", ProServiceInfo.getInstance().getPack_name());
        try {
            if (sendJSON != null) {
                if (sendJSON.has("p_id"))
                    treeMap.put("p_id", sendJSON.getString("p_id"));
                if (sendJSON.has("coupon_id"))
                    treeMap.put("coupon_id", sendJSON.getString("coupon_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The signature is computed before sign is inserted, so it is not part of its own input.
        // Once inserted, it sorts between package_name and u_id in the query string.
        treeMap.put("sign", UtilsUrlParam.mapToMD5UsePbeKey(treeMap));
        return APPInfo.AppID.urlBase + "/Pay/UninstallAppPayV1?" + UtilsUrlParam.mapToString(treeMap);
    }

    private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Back first walks the page's own history before closing the screen.
            if (salePayBinding.webSalePay.canGoBack()) {
                salePayBinding.webSalePay.goBack(); // 返回节点 H5 上一项
            } else {
                showCouponDialog();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // isGoPay still set means the user came back from a payment without a callback clearing
        // it. The check then runs in resume mode, so a failure stays silent.
        if (AppAllSingConfig.isGoPay) { //支付 -如果支付
            showWaitingDialog();
            checkOrderState(true);
        }
    }



    /**
     * Makes the status bar translucent and sizes the header spacer to the status bar height, so
     * content starts below the bar.
     */
    private void setStateBar() {
        UtilsSystem.setTranslucentStatus(this);
        ViewGroup.LayoutParams layoutParams = salePayBinding.spFullHeadView.getLayoutParams();
        layoutParams.height = UtilsSystem.getStatusHeight(this);
        salePayBinding.spFullHeadView.setLayoutParams(layoutParams);
        salePayBinding.spFullHeadView.setBackgroundColor(Color.parseColor("#FFD186"));
    }

    /**
     * Returns the activity itself, used as the Context for dialogs and toasts.
     */
    public Context getContext() {
        return this;
    }
}
