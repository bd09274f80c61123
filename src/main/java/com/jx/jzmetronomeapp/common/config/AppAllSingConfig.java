/*
 * Process-wide static flags and counters shared across screens; nothing here is persisted, so
 * every value returns to these defaults when the process restarts.
 */
package com.jx.jzmetronomeapp.common.config;

public class AppAllSingConfig {
    private static final String TAG = "AppAllSingConfig";

    public static boolean isGoToFirstStart = false;
    //屏幕大小dp
    public static float floatHeight = 812.0f;
    public static float floatWidth = 375.0f;
    //是否需要在登陆后做些事情
    public static boolean doSomethingAfterLogin = false;
    //是否启动了微信支付
    public static boolean isStartWXPay = false;
    public static boolean isGoPay;
    public static boolean isAddTimes;
    public static int openUninstallTimes = 0;
    //到达vip会员页面的次数
    public static int intoVipPayTimes = 0;
    public static boolean isMainPage = false;
}
