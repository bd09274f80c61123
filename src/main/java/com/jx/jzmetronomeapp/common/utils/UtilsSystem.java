/*
 * Static helpers for window and status-bar setup, size conversion, network state, input format
 * checks and clickable agreement text. setCommonTitleNormal combines the status-bar helpers: it
 * makes the bar transparent, then sets the title's top view to the bar's height so the title sits
 * below it.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jx.jzmetronomeapp.common.databinding.ActivityCommonTitleBinding;

import java.util.regex.Pattern;

/**
 * 系统相关工具：屏幕、状态栏、网络、格式校验
 */
public class UtilsSystem {

    //全屏显示或退出全屏
    public static void SetFullScreen(Activity activity, boolean isFull) {
        Window window = activity.getWindow();
        if (isFull) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    //透明状态栏，内容延伸到状态栏下
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // Clears translucency so the window draws the bar itself with the colour set below, which
        // is transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Content is laid out under the status bar and keeps that size when bars change; the light
        // flag draws dark status icons.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    //把顶部占位 View 的高度设为状态栏高度
    public static void setTopView(View view, Activity activity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params is left unchanged.
        if (params != null) {
            params.height = getStatusHeight(activity);
            view.setLayoutParams(params);
        }
    }

    /**
     * Sets up an included activity_common_title bar: title text, back action, no service icon.
     */
    public static void setCommonTitleNormal(Activity activity, View titleRoot, String title, View.OnClickListener back) {
        ActivityCommonTitleBinding titleBinding = ActivityCommonTitleBinding.bind(titleRoot);
        setTranslucentStatus(activity);
        setTopView(titleBinding.llCommonTitleView, activity);
        titleBinding.tvCommonTitle.setText(title);
        titleBinding.ivCommonTitleBack.setOnClickListener(back);
        titleBinding.ivCommonTitleKefu.setVisibility(View.GONE);
    }

    public static int getStatusHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns 0 when that
        // resource does not exist.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //按设计稿比例缩放后的 dp 转 px
    public static int dp2pxScale(Context context, float dp) {
        // The rounded pixel value is scaled and then truncated, so 28 px at scale 0.9 gives 25.
        return (int) (dp2px(context, dp) * ViewScaler.getScreenScale(context));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    //网络是否可用
    public static boolean isNetWorkConn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // No active network, or one that is not connected, counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isEmail(String email) {
        // Requires a local part, an @, a domain, a dot and a final label of two or more letters; a
        // null input gives false.
        return email != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    //中国大陆手机号
    public static boolean isMobile(String mobile) {
        // Eleven digits, starting with 1 and with a second digit from 3 to 9. For example,
        // 13812345678 passes and 12812345678 does not.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * "《用户协议》和《隐私政策》" with both titles clickable in the given colour, opening the
     * agreement pages (in the system browser when useSystemBrowser).
     */
    public static CharSequence legalClickSpan(Context context, String colorHex, boolean useSystemBrowser) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendLink(builder, "《用户协议》", context, colorHex, false, useSystemBrowser);
        builder.append("和");
        appendLink(builder, "《隐私政策》", context, colorHex, true, useSystemBrowser);
        return builder;
    }

    private static void appendLink(SpannableStringBuilder builder, String text, Context context, String colorHex, boolean isPrivacy, boolean useSystemBrowser) {
        // The span covers exactly the text appended here, from the old length to the new one.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The click casts context to Activity, so callers must pass an Activity context.
                JumpAcUtil.jumpAgreementWbPage((Activity) context, isPrivacy, useSystemBrowser);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Parsed on each draw, so colorHex must be in a form Color.parseColor accepts,
                // such as #RRGGBB, or drawing throws.
                ds.setColor(Color.parseColor(colorHex));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
