/*
 * Shows an exchange page in a WebView that is created in code and placed in a container layout.
 * initView builds and configures the WebView. initData asks UtilsUrlParam for a login URL
 * asynchronously and loads it; a null URL or a failure shows a toast and closes the screen. The
 * WebViewClient keeps some links inside the WebView, sends store links to the purchase screen and
 * hands all others to outside apps. Network errors swap the page for a no-network view, and a
 * script message through the "appcall" bridge closes the screen.
 */
package com.jx.jzmetronomeapp.module_other.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.utils.JumpAcUtil;
import com.jx.jzmetronomeapp.common.utils.SecFreeLoginCall;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.module_other.databinding.ActivityExchangeVipactivityBinding;

public class ExchangeVIPActivity extends BaseBindingActivity<ActivityExchangeVipactivityBinding> {

    private WebView exchangeWeb;
    private static final String TAG = "ExchangeVIPActivity";
    /**
     * The last URL returned by the login call.
     */
    private String loadUrl;

    @Override
    protected void initView() {
        UtilsSystem.setCommonTitleNormal(this, binding.exchangeTitle.getRoot(), "兑换中心", v -> finish());
        initWeb();
    }

    @Override
    protected void initData() {
        Router.init();
        UtilsUrlParam.secfreeLogin("ExchangeVIPActivity", APPInfo.AppID.wc_exchange, new SecFreeLoginCall() {
            @Override
            public void success(String url) {
                if (url != null) {
                    loadUrl = url;
                    // Relies on exchangeWeb having been created in initWeb.
                    exchangeWeb.loadUrl(loadUrl);
                } else {
                    // A null URL counts as failure, the same as fail().
                    handleOpenWebError();
                }
            }

            @Override
            public void fail(String msg) {
                handleOpenWebError();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: blank the content, clear history, detach from the parent, then destroy
        // and drop the reference. Any exception, for example a null parent in the cast, is caught
        // and logged.
        try {
            if (exchangeWeb != null) {
                exchangeWeb.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                exchangeWeb.clearHistory();
                ((ViewGroup) exchangeWeb.getParent()).removeView(exchangeWeb);
                exchangeWeb.destroy();
                exchangeWeb = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWeb() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Created with the application context and added to exchangeWebLl, so onDestroy can detach
        // it from that parent.
        exchangeWeb = new WebView(getApplicationContext());
        exchangeWeb.setLayoutParams(lp);

        binding.exchangeWebLl.addView(exchangeWeb);
        exchangeWeb.setVerticalScrollBarEnabled(false);
        exchangeWeb.setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = exchangeWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许网页执行JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
        // Every load goes to the network and ignores cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);            // 缩放
        webSettings.setTextZoom(100);                // 字体缩放
        webSettings.setBuiltInZoomControls(false);    // 放大缩放的控件
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(true);
        // Exposes AndroidtoJs to page script under the name "appcall". Only its
        // @JavascriptInterface methods can be called.
        exchangeWeb.addJavascriptInterface(new AndroidtoJs(), "appcall");

        exchangeWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The check order matters. A URL containing both "ExchangeCode" and "store"
                // matches here first and stays in the WebView, because super returns false. Only
                // URLs without either exchange marker reach the "store" branch.
                if (url.contains("create_time") || url.contains("ExchangeCode")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (url.contains("store")) {
                    JumpAcUtil.goAndJumpPayAc(ExchangeVIPActivity.this, null, "exchange_center","store");
                    return true;
                } else {
                    // Any other URL goes to the system ACTION_VIEW. If no app can handle it, the
                    // exception is logged and true is still returned, so nothing loads.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading overlay is shown at each page start and hidden in onPageFinished.
                binding.exchangeLoading.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.exchangeLoading.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Only host-lookup, connect and timeout errors switch to the no-network view.
                // Other error codes leave the page as it is.
                if (errorCode == ERROR_HOST_LOOKUP ||
                        errorCode == ERROR_CONNECT ||
                        errorCode == ERROR_TIMEOUT) {
                    view.loadUrl("about:blank");
                    exchangeWeb.setVisibility(View.GONE);
                    binding.exchangeNoNet.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
    }


    public final class AndroidtoJs {
        @JavascriptInterface
        public void postMessage(String message) {
            if (message != null) {
                new UtilsToast(ExchangeVIPActivity.this, "收到消息，等待虫洞更新用户信息").show(0, Gravity.CENTER);
                finish();
            }
        }
    }

    public void handleOpenWebError() {
        // Posted to the UI thread so the method can be called from any thread, such as the login
        // callback, before touching views.
        runOnUiThread(() -> {
            new UtilsToast(this, "免密登录失败，请重新打开兑换页面").show(0, Gravity.CENTER);
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
