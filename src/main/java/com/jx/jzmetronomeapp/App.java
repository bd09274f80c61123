/*
 * Sets up the application process: onCreate runs the base class setup and then init. init prepares
 * app-wide helpers with this Application as context, registers the home fragment provider and a
 * process lifecycle observer, and configures RouterConfig. RouterConfig receives the class names
 * of the login, pay and exchange screens, plus a callback that maps each named destination to one
 * Activity class. For each destination, the callback offers two forms: a startTo* method builds
 * the intent and launches it at once, while a getTo* method only returns the built intent. Each
 * destination class appears in exactly two callback methods, so changing a target means editing
 * both.
 */
package com.jx.jzmetronomeapp;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.jx.jzmetronomeapp.common.base.app.BaseApplication;
import com.jx.jzmetronomeapp.common.behavior.RouterCallBacK;
import com.jx.jzmetronomeapp.common.config.BugHoleConfig;
import com.jx.jzmetronomeapp.common.config.RouterConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.IntentData;
import com.jx.jzmetronomeapp.common.fgprovider.FragmentProviderManager;
import com.jx.jzmetronomeapp.common.sdk.umeng.UMClass;
import com.jx.jzmetronomeapp.common.utils.AppLifecycleListener;
import com.jx.jzmetronomeapp.common.utils.Foreground;
import com.jx.jzmetronomeapp.common.utils.IntentHelper;
import com.jx.jzmetronomeapp.home.provider.HomeFragmentProviderImpl;
import com.jx.jzmetronomeapp.login.entry.LoginActivity;
import com.jx.jzmetronomeapp.module_main.ui.FirstStartActivity;
import com.jx.jzmetronomeapp.module_main.ui.MainActivity;
import com.jx.jzmetronomeapp.module_other.ui.ActivityAboutUs;
import com.jx.jzmetronomeapp.module_other.ui.ActivityDeleteAccount;
import com.jx.jzmetronomeapp.module_other.ui.ActivityHelpCenter;
import com.jx.jzmetronomeapp.module_other.ui.ActivitySetting;
import com.jx.jzmetronomeapp.module_other.ui.ExchangeVIPActivity;
import com.jx.jzmetronomeapp.module_pay.pay.PayVIPActivity;
import com.jx.jzmetronomeapp.module_pay.salepay.ActivitySalePay;

public class App extends BaseApplication {
    @Override
    public void onCreate() {
        // The base class setup completes before init runs, so init works on an already initialised
        // application.
        super.onCreate();
        init();

    }

    /**
     * Steps run in the order written. The exception-capture helper is set up before any other
     * helper, and the RouterConfig callback is installed last. Each helper receives this
     * Application rather than an Activity, so the context it holds lives as long as the process.
     */
    private void init() {
        //异常捕获
        BugHoleConfig.getInstance(this);
        //初始化SharedPreferencesConfig工具类
        SharedPreferencesConfig.getInstance(this);
        //初始化一个判断当前app是否处于前台的工具（注册了app的所有界面的生命周期状态监听器）
        Foreground.init(this);
        //友盟sdk预初始化
        UMClass.preInit(this);
        //注册首页fragment的提供者
        FragmentProviderManager.register(new HomeFragmentProviderImpl());



        //添加监听app所有界面生命周期的观察者
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());

        //---------------------设置发生自动登录信息去的类名--------------------

        //中转
        RouterConfig.getInstance(this).setLoginClassName(LoginActivity.class.getName());
        // The pay target is PayVIPActivity, which startToPay and getToPay below also use. Keep the
        // three in step.
        RouterConfig.getInstance(this).setPayClassName(PayVIPActivity.class.getName());
        // ExchangeVIPActivity is also the target of startToExChange and getToExChange. Change them
        // together.
        RouterConfig.getInstance(this).setExChangeClassName(ExchangeVIPActivity.class.getName());
        //设置登录模块或者支付跳转
        RouterConfig.getInstance(this).initLoginToPayCallBack(new RouterCallBacK() {

            // Launches straight from the given context. When that context is not an Activity,
            // Android requires the intent to carry FLAG_ACTIVITY_NEW_TASK.
            @Override
            public void startToLogin(Context context, IntentData intentData) {
                context.startActivity(IntentHelper.buildIntent(context, LoginActivity.class, intentData));
            }

            @Override
            public void startToPay(Context context, IntentData intentData) {
                context.startActivity(IntentHelper.buildIntent(context, PayVIPActivity.class, intentData));
            }

            @Override
            public void startToMain(Context context, IntentData intentData) {
                context.startActivity(IntentHelper.buildIntent(context, MainActivity.class, intentData));
            }

            @Override
            public void startToExChange(Context context, IntentData intentData) {
                context.startActivity(IntentHelper.buildIntent(context, ExchangeVIPActivity.class, intentData));
            }

            // FirstStartActivity is registered as route "/main/FirstStartActivity", but this
            // method names the class directly.
            @Override
            public void startToFirst(Context context, IntentData intentData) {
                context.startActivity(IntentHelper.buildIntent(context, FirstStartActivity.class, intentData));
            }

            // The name differs from its getter getToSalePay, but both target ActivitySalePay.
            @Override
            public void startToSale(Context context, IntentData intentData) {
                context.startActivity(IntentHelper.buildIntent(context, ActivitySalePay.class, intentData));
            }

            @Override
            public void startToAboutUs(Context context, IntentData intentData) {
                context.startActivity(IntentHelper.buildIntent(context, ActivityAboutUs.class, intentData));
            }

            @Override
            public void startToDeleteAccount(Context context, IntentData intentData) {
                context.startActivity(IntentHelper.buildIntent(context, ActivityDeleteAccount.class, intentData));
            }

            @Override
            public void startToHelpCenter(Context context, IntentData intentData) {
                context.startActivity(IntentHelper.buildIntent(context, ActivityHelpCenter.class, intentData));
            }

            @Override
            public void startToSetting(Context context, IntentData intentData) {
                context.startActivity(IntentHelper.buildIntent(context, ActivitySetting.class, intentData));
            }

            // Returns the intent without starting it, so the caller decides when to launch. The
            // getTo* methods mirror the startTo* targets one for one.
            @Override
            public Intent getToSalePay(Context context, IntentData intentData) {
                return IntentHelper.buildIntent(context, ActivitySalePay.class, intentData);
            }

            @Override
            public Intent getToLogin(Context context, IntentData intentData) {
                return IntentHelper.buildIntent(context, LoginActivity.class, intentData);
            }

            @Override
            public Intent getToMain(Context context, IntentData intentData) {
                return IntentHelper.buildIntent(context, MainActivity.class, intentData);
            }

            @Override
            public Intent getToPay(Context context, IntentData intentData) {
                return IntentHelper.buildIntent(context, PayVIPActivity.class, intentData);
            }

            @Override
            public Intent getToExChange(Context context, IntentData intentData) {
                return IntentHelper.buildIntent(context, ExchangeVIPActivity.class, intentData);
            }

            @Override
            public Intent getToFirst(Context context, IntentData intentData) {
                return IntentHelper.buildIntent(context, FirstStartActivity.class, intentData);
            }

            @Override
            public Intent getToAboutUs(Context context, IntentData intentData) {
                return IntentHelper.buildIntent(context, ActivityAboutUs.class, intentData);
            }

            @Override
            public Intent getToDeleteAccount(Context context, IntentData intentData) {
                return IntentHelper.buildIntent(context, ActivityDeleteAccount.class, intentData);
            }

            @Override
            public Intent getToHelpCenter(Context context, IntentData intentData) {
                return IntentHelper.buildIntent(context, ActivityHelpCenter.class, intentData);
            }

            @Override
            public Intent getToSetting(Context context, IntentData intentData) {
                return IntentHelper.buildIntent(context, ActivitySetting.class, intentData);
            }
        });

    }
}
