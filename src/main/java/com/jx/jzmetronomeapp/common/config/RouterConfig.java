/*
 * Routes the app to its screens by handing every navigation request to one registered
 * RouterCallBacK and keeping a small name/class registry for direct jumps. A single process-wide
 * instance is created by getInstance(context), and initLoginToPayCallBack must run before any goTo
 * or getIntent method. Until then those methods show a toast and either do nothing or return null.
 * The static registerRouterName fills a map and a set that judgeJumpName and judgeJumpClass use to
 * build intents through IntentHelper without going through the callback.
 */
package com.jx.jzmetronomeapp.common.config;

import android.content.Context;
import android.content.Intent;
import android.util.ArraySet;
import android.view.Gravity;

import com.jx.jzmetronomeapp.common.behavior.RouterCallBacK;
import com.jx.jzmetronomeapp.common.data.IntentData;
import com.jx.jzmetronomeapp.common.utils.IntentHelper;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;

import java.util.HashMap;

//客户端路由配置类，统一管理路由
public class RouterConfig {
    /**
     * Marked volatile so the double-checked locking in getInstance cannot hand another thread a
     * reference to a half-built object.
     */
    private static volatile RouterConfig instance;
    private static final Object lock = new Object();
    /**
     * Captured once, from the first successful getInstance(context) call; contexts passed to later
     * calls are never stored.
     */
    private Context context;
    /**
     * Stays null until initLoginToPayCallBack runs; every goTo and getIntent method checks it
     * first and falls back to a toast.
     */
    private RouterCallBacK loginToPayCallBack;
    private String loginClassName;
    private String payClassName;
    private String exChangeClassName;
    /**
     * Shared by all instances and filled only by registerRouterName; putting an existing name
     * again replaces its class.
     */
    private static HashMap<String,Class<?>> jumpTargetMap=new HashMap<>();
    /**
     * Holds every class ever registered; the set keeps one entry per class even if it is
     * registered under several names.
     */
    public static ArraySet<Class<?>> jumpTargetSet = new ArraySet<>();

    /**
     * Replaces any earlier callback outright; passing null puts every routing method back into its
     * toast-only state.
     */
    public void initLoginToPayCallBack(RouterCallBacK loginToPayCallBack) {
        this.loginToPayCallBack = loginToPayCallBack;
    }

    private RouterConfig(Context context)
    {
        this.context = context;

    }

    /**
     * The null check on context runs only while the instance is still missing, so after first
     * creation any context, even null, is ignored and the existing instance is returned.
     */
    public static RouterConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    if (context == null) {
                        throw new IllegalArgumentException("Context must not be null on first initialization");
                    }
                    instance = new RouterConfig(context);
                }
            }
        }
        return instance;
    }
    /**
     * Only works after getInstance(context) has created the instance; otherwise it throws rather
     * than building one without a context.
     */
    public static RouterConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("RouterConfig is not initialized. Call getInstance(context) first.");
        }
        return instance;
    }

//页面路由跳转

    public void goToAboutUs(Context context, IntentData data) {
        // Each goTo method repeats this guard: with no callback it shows the toast through the
        // caller's context for 1000 and returns, and otherwise it forwards both arguments
        // unchanged to the matching startTo method.
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return;
        }
        this.loginToPayCallBack.startToAboutUs(context, data);
    }

    public void goToDeleteAccount(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return;
        }
        this.loginToPayCallBack.startToDeleteAccount(context, data);
    }

    public void goToHelpCenter(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return;
        }
        this.loginToPayCallBack.startToHelpCenter(context, data);
    }

    public void goToSetting(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return;
        }
        this.loginToPayCallBack.startToSetting(context, data);
    }

    public void goToPayActivity(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return;
        }
        this.loginToPayCallBack.startToPay(context, data);
    }
    public void goToLoginActivity(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return;
        }
        this.loginToPayCallBack.startToLogin(context, data);
    }
    public void goToMainActivity(Context context,IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return;
        }
        this.loginToPayCallBack.startToMain(context, data);
    }

    public void goToExChangeActivity(Context context, IntentData intentData) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return;
        }
        this.loginToPayCallBack.startToExChange(context, intentData);
    }

    public void goToFirstStartActivity(Context context, IntentData intentData) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return;
        }
        this.loginToPayCallBack.startToFirst(context, intentData);
    }

    public void goToSaleActivity(Context context, IntentData intentData) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return;
        }
        this.loginToPayCallBack.startToSale(context, intentData);
    }


    //页面Intent对象获取

    public Intent getIntentAboutUs(Context context, IntentData data) {
        // Each getIntent method shows the same toast and returns null when no callback is
        // registered, so callers must check the result before passing it to startActivity.
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return null;
        }
        return this.loginToPayCallBack.getToAboutUs(context, data);
    }

    public Intent getIntentDeleteAccount(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return null;
        }
        return this.loginToPayCallBack.getToDeleteAccount(context, data);
    }

    public Intent getIntentHelpCenter(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return null;
        }
        return this.loginToPayCallBack.getToHelpCenter(context, data);
    }

    public Intent getIntentSetting(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return null;
        }
        return this.loginToPayCallBack.getToSetting(context, data);
    }

    public Intent getIntentFirst(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return null;
        }
        return this.loginToPayCallBack.getToFirst(context, data);
    }

    public Intent getIntentLogin(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return null;
        }
        return this.loginToPayCallBack.getToLogin(context, data);
    }

    public Intent getIntentPay(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return null;
        }
        return this.loginToPayCallBack.getToPay(context, data);
    }

    public Intent getIntentMain(Context context,IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return null;
        }
        return this.loginToPayCallBack.getToMain(context, data);
    }

    public Intent getIntentExchange(Context context, IntentData data) {
        if (this.loginToPayCallBack == null) {
            UtilsToast utilsToast = new UtilsToast(context, "你尚未注册RouterConfig");
            utilsToast.show(1000, Gravity.CENTER);
            return null;
        }
        return this.loginToPayCallBack.getToExChange(context, data);
    }





    //按注册的名称或类跳转页面
    public static void registerRouterName(String name, Class<?> cls) {
        // The name maps to the class for judgeJumpName, and the class also goes into the set used
        // by judgeJumpClass.
        jumpTargetMap.put(name,cls);
        jumpTargetSet.add(cls);
    }

    /**
     * The class is looked up by exact name, and an unregistered name yields null, which is passed
     * on to IntentHelper.buildIntent as is; the target always receives a fresh, empty IntentData.
     */
    public void judgeJumpName(String name,Context context) {
        context.startActivity(IntentHelper.buildIntent(context, jumpTargetMap.get(name), new IntentData()));
    }

    public void judgeJumpClass(Class<?> cls,Context context) {
        // Matches on the fully qualified class name rather than on identity, so cls must be
        // non-null; when no registered class matches, null reaches IntentHelper.buildIntent.
        context.startActivity(IntentHelper.buildIntent(context, jumpTargetSet.stream().filter(it->it.getName().equals(cls.getName())).findFirst().orElse(null), new IntentData()));
    }


    /**
     * These class-name strings are only stored and returned here; no routing method in this class
     * reads them.
     */
    public String getLoginClassName() {
        return loginClassName;
    }

    public void setLoginClassName(String loginClassName) {
        this.loginClassName = loginClassName;
    }

    public String getPayClassName() {
        return payClassName;
    }

    public void setPayClassName(String payClassName) {
        this.payClassName = payClassName;
    }

    public String getExChangeClassName() {
        return exChangeClassName;
    }

    public void setExChangeClassName(String exChangeClassName) {
        this.exChangeClassName = exChangeClassName;
    }
}
