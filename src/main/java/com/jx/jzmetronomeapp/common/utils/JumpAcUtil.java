/*
 * Sends the user to screens only after login. When logged out, navigation goes to the login route,
 * which carries the intended target as "next_intent_name". When logged in, it goes to the target
 * through RouterConfig.judgeJumpName, or straight to the pay route. jumpAgreementWbPage separately
 * opens one of two agreement pages, either in the system browser or in ActivityWebView.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.example.router.core.RouteRequest;
import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.config.RouterConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.webview.ActivityWebView;

/**
 * 跳转ac的一些工具
 */
public class JumpAcUtil {

    //登入成功之后动态跳转ac的方法,未登入时先进入登入页
    public static void goAndJumpAc(Activity ac, Class s_class) {

        //没有登入的情况
        if (!BeanUserInfo.isSuccessLogin()) {

            // Targets are compared by fully qualified class name, so a request for the login
            // screen itself is not wrapped in another login redirect. Any other target is handed
            // to login with its name, so it can be resumed after login.
            if (!RouterConfig.getInstance().getLoginClassName().equals(s_class.getName())) {
                Router.request("/login/LoginActivity")
                        .putString("next_intent_name", s_class.getName()).build().navigation(ac);
            } else {
                RouterConfig.getInstance().judgeJumpName(s_class.getName(), ac);
            }
        } else {

            //支付页或兑换页,永久VIP不再进入
            try {
                // Forever-VIP users are stopped from reaching the pay or exchange screens, and the
                // method returns without navigating. If a lookup throws, the catch swallows it and
                // a normal jump follows.
                if (RouterConfig.getInstance().getPayClassName().equals(s_class.getName()) || RouterConfig.getInstance().getExChangeClassName().equals(s_class.getName())) {
                    if (BeanUserInfo.isForeverVip()) {        //判断VIP
                        return;
                    }
                }
            } catch (Exception e) {

            }

            RouterConfig.getInstance().judgeJumpName(s_class.getName(), ac);
        }
    }

    public static void goAndJumpPayAc(Activity activity, String finallyAcName, String function_module, String trigger_position) {

        MapBuilder.create()
                .build();

        // Logged-out users go to login with the pay screen's class name as the next target, so the
        // pay flow resumes after login.
        if (!BeanUserInfo.isSuccessLogin()) {

            RouteRequest.Builder build = Router.request("/login/LoginActivity")
                    .putString("next_intent_name",
                            RouterConfig.getInstance().getPayClassName());
            if (finallyAcName != null) {
                build.putString("finally_ac_name", finallyAcName);
            }
            // The two tracking extras are sent only as a pair: if either is null, neither is
            // added. finally_ac_name is handled on its own.
            if (function_module != null && trigger_position != null) {
                build.putString("function_module", function_module);
                build.putString("trigger_position", trigger_position);
            }
            build.build()
                    .navigation(activity);
        } else {

            //pay
            RouteRequest.Builder pay = Router.request("/pay/PayVIPActivity");
            if (finallyAcName != null) {
                pay.putString("finally_ac_name", finallyAcName);
            }
            if (function_module != null && trigger_position != null) {
                pay.putString("function_module", function_module);
                pay.putString("trigger_position", trigger_position);
            }
            pay.build()
                    .navigation(activity);
        }

    }

    /**
     * 打开协议页面
     *
     * @param activity
     * @param isback             true为隐私政策,false为用户协议
     * @param isUseSystemBrowser true用系统浏览器打开
     */
    public static void jumpAgreementWbPage(Activity activity, boolean isback, boolean
            isUseSystemBrowser) {

        String url = "";
        // The same isback flag picks both the URL here and the title below.
        if (isback) {
            url = "https://www.vendor.example/NewMetronomeAppPrivacy"; //隐私政策
        } else {
            url = "https://www.vendor.example/NewMetronomeAppAgreement";  //用户协议
        }

        Intent intent;
        // The system-browser path is a plain ACTION_VIEW intent with no extras. Only the
        // ActivityWebView path receives the URL, the title and isNeedKefu set to false.
        if (isUseSystemBrowser) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = new Intent(activity, ActivityWebView.class);
            intent.putExtra("show_url", url);
            String title = "";
            if (isback) {
                title = "隐私政策";
            } else {
                title = "用户协议";
            }
            intent.putExtra("title_text", title);
            intent.putExtra("isNeedKefu", false);
        }


        activity.startActivity(intent);
    }

}
