/*
 * Shows a web page under the shared title bar, in a vertical layout built in code with the title
 * on top and a WebView filling the rest. The intent's extras supply the URL, the title and whether
 * to show the service icon. Back steps through the page history before leaving the activity, and
 * the WebView is destroyed with the activity.
 */
package com.jx.jzmetronomeapp.common.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzmetronomeapp.common.databinding.ActivityCommonTitleBinding;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.kefu.UtilKeFu;

/**
 * 应用内网页：extras show_url(地址)、title_text(标题)、isNeedKefu(是否显示客服图标)
 */
public class ActivityWebView extends AppCompatActivity {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ActivityCommonTitleBinding title = ActivityCommonTitleBinding.inflate(getLayoutInflater(), root, true);
        webView = new WebView(this);
        // Height 0 with weight 1 lets the WebView take all the height left under the title.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        UtilsSystem.setCommonTitleNormal(this, title.getRoot(), getIntent().getStringExtra("title_text"), v -> finish());
        // setCommonTitleNormal hides the service icon, so this must come after it to show the icon
        // again.
        if (getIntent().getBooleanExtra("isNeedKefu", false)) {
            title.ivCommonTitleKefu.setVisibility(View.VISIBLE);
            title.ivCommonTitleKefu.setOnClickListener(v -> UtilKeFu.openKefuInApp(this, "android_webview"));
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("show_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
