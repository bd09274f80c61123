/*
 * Runs the app's launch sequence: on a first run it shows an agreement dialog, and accepting it
 * starts the real initialisation; on later runs initData starts that initialisation directly.
 * realInit reads the stored install and tutorial flags, sets the package name, binds the global
 * service, computes the device hash and requests product data. getProSerData reads those flags and
 * the hash, so they must be set first. On success it updates the stored flags, refreshes the
 * shortcut in the background and tries an automatic login. Each path ends in endStep or
 * handleNextErrorStep, which route to MainActivity or a pay page and then finish this activity.
 */
package com.jx.jzmetronomeapp.module_main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.config.AppAllSingConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;
import com.jx.jzmetronomeapp.common.data.UtilSetParam;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;
import com.jx.jzmetronomeapp.common.retrofit.utils.ProServiceUtil;
import com.jx.jzmetronomeapp.common.shortcut.HandleUninstallPayUtil;
import com.jx.jzmetronomeapp.common.shortcut.JudgeShortCutUtils;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.JumpAcUtil;
import com.jx.jzmetronomeapp.common.utils.TextUtils;
import com.jx.jzmetronomeapp.common.utils.TopActivityManager;
import com.jx.jzmetronomeapp.common.utils.UMClassSdkUtils;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.library_dialog.FirstCommonDialog;
import com.jx.jzmetronomeapp.module_main.R;
import com.jx.jzmetronomeapp.module_main.databinding.ActivityFirstBinding;
import com.jx.metronome.GlobalServiceUtil;

public class FirstStartActivity extends BaseBindingActivity<ActivityFirstBinding> {
    private static final String TAG = "FirstStartActivity";
    private FirstCommonDialog firstCommonDialog;
    /**
     * Value of preference "install" captured by ProSerOperation; it is sent with the product
     * request and rewritten to 1 after a successful request.
     */
    private int install;
    /**
     * Value of preference "tutorial" captured by ProSerOperation; a success callback writes 0,
     * which keeps later launches away from the agreement dialog.
     */
    private int tutorial;
    private String numberString;
    /**
     * Device hash computed in init, stored on BeanUserInfo and sent with the product request; it
     * stays null until init has run.
     */
    private String m_id = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    protected void initView() {
        //启动页面显示隐藏状态栏
        UtilsSystem.SetFullScreen(this, true);
        //首次打开时弹出协议对话框
        if (SharedPreferencesConfig.getInstance().getIntValue("tutorial", 1) == 1) {
            initFirstDialog();
        }
    }

    @Override
    protected void initData() {

        Router.init();

        //检测是否从桌面启动(防止重复打开界面)
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            checkJumpEvent();
            return;
        }
        AppAllSingConfig.isGoToFirstStart = true;
        //如果不是第一次，直接进行初始，不等待设置调用
        if (SharedPreferencesConfig.getInstance().getIntValue("tutorial", 1) != 1) {
            // Passing false restores the stored numberString as the package name, instead of
            // calling TextUtils.getCmData as the dialog path does.
            realInit(false);
        }
    }

    //显示首次安装打开的协议对话框
    private void initFirstDialog() {
        //第一次安装标记为1
        SharedPreferencesConfig.getInstance().sharedPreferences.edit().putInt("tutorial", 1).apply();
        // The dialog owns the flow from here: clickCertain starts realInit(true), clickCancel
        // finishes, and finishDialog clears the reference so finish() does not close the dialog a
        // second time.
        firstCommonDialog = new FirstCommonDialog(this, new FirstCommonDialog.CallBack() {
            @Override
            public void clickCertain() {
                //点击同意，进行初始化操作
                realInit(true);
            }

            @Override
            public void clickCancel() {
                //点击退出
                finish();
            }

            @Override
            public void clickUserProtocol() {
                JumpAcUtil.jumpAgreementWbPage(FirstStartActivity.this, false, false);
            }

            @Override
            public void clickPrivacyProtocol() {
                JumpAcUtil.jumpAgreementWbPage(FirstStartActivity.this, true, false);
            }

            @Override
            public void finishDialog() {
                firstCommonDialog = null;
            }
        });
        firstCommonDialog.showGeneraDialog();
    }

    private void init() {
        //设置本地渠道号和版本号
        if (!UtilSetParam.SetLocalChannelName(this) || !UtilSetParam.SetLocalVersionCode(this)) {
            new UtilsToast(this, "设置本地版本号或渠道号错误").show(0, Gravity.CENTER);
        }

        //设置用户登录信息
        m_id = UtilsUrlParam.stringToMD5("LuckCPUID=" + Settings.System.getString(getContentResolver(), "android_id") + "&1ife");
        BeanUserInfo.getInstance().setM_id(m_id);
    }

    //真正的初始化操作
    private void realInit(boolean isJudge) {
        // Must run before getProSerData, which reads the install and tutorial fields this call
        // fills.
        ProSerOperation();
        //设置产品号数据
        if (isJudge) {
            TextUtils.getCmData(getContext());
        } else {
            numberString = SharedPreferencesConfig.getInstance().getStringValue("numberString", null);
            ProServiceInfo.getInstance().setPack_name(numberString);
        }

        //创建并绑定全局服务
        GlobalServiceUtil.getInstance().createAndBindService(getApplicationContext());

        //初始化操作
        init();

        //获取产品服务信息，进行下一步登录操作
        getProSerData();

        //第三方初始化工作
        UMClassSdkUtils.innitSdk(getApplicationContext());
    }

    private void ProSerOperation() {
        //安装标记，默认2，请求成功后标记为1
        install = SharedPreferencesConfig.getInstance().getIntValue("install", 2);
        //是否为第一次安装打开，1第一次打开，只在第一次安装应用后有效，判断完成后标记为0
        tutorial = SharedPreferencesConfig.getInstance().getIntValue("tutorial", 1);
    }

    //进行产品服务器数据请求获取
    public void getProSerData() {
        RetrofitOkHttp.initProductData(ProServiceUtil.getProUrlDataToMap(true, install + "", m_id),
                new IStatusCallback() {
                    @Override
                    public void success() {
                        // Each flag is written only when it differs from the target value, so
                        // repeat successes leave the preferences as they are.
                        if (tutorial != 0) {
                            SharedPreferencesConfig.getInstance().putIntValue("tutorial", 0);
                        }
                        if (install != 1) {
                            SharedPreferencesConfig.getInstance().putIntValue("install", 1);
                        }

                        //更新卸载及桌面图标设置
                        updateUninstallSet();

                        //进行下一步登录操作
                        checkAutoLogin();
                    }

                    @Override
                    public void error(String msg) {
                        handleNextErrorStep();
                    }
                });
    }

    //处理卸载或者付费后删除或者设置桌面图标
    public void updateUninstallSet() {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                // Runs as a JobExecutor task off the calling thread; it returns null because the
                // task's result type is Void.
                JudgeShortCutUtils.judgeShortcut(HandleUninstallPayUtil.checkUninstallAPI(getContext()), getContext());
                return null;
            }
        });
    }

    //检测用户自动登录
    public void checkAutoLogin() {
        try {
            // The checks run in order: no network or do-login "0" ends with the user cleared; an
            // illegal stored id ends without clearing; only a legal id triggers the user-data
            // request. Any exception, such as a null from getDoLogin, is caught below and also
            // clears the user.
            if (!UtilsSystem.isNetWorkConn(getApplicationContext())) {
                new UtilsToast(this, "无网络，登录失败").show(1, Gravity.CENTER);
                endStep(true);
                return;
            }
            //检测是否为免登录模式，如果是，不进行登录操作
            if (ProServiceInfo.getInstance().getDoLogin().equals("0")) {
                new UtilsToast(this, "免登录模式").show(1, Gravity.CENTER);
                endStep(true);
                return;
            }

            String userId = SharedPreferencesConfig.getInstance().getStringValue("user_id", null);
            if (!BeanUserInfo.isIdLegal(userId)) {
                endStep(false);
                return;
            }

            RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam(userId), new IStatusCallback() {
                @Override
                public void success() {
                    endStep(false);
                }

                @Override
                public void error(String msg) {
                    new UtilsToast(getContext(), "用户登录数据加载失败，请检测网络").show(1, Gravity.CENTER);
                    endStep(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new UtilsToast(this, "发生异常，登录失败").show(1, Gravity.CENTER);
            endStep(true);
        }
    }

    //结束步骤
    private void endStep(boolean clearUser) {
        // true removes the stored "user_id" and resets the in-memory user before routing, so the
        // next launch starts logged out.
        if (clearUser) {
            SharedPreferencesConfig.getInstance().removeKey("user_id");
            BeanUserInfo.getInstance().resetUser();
        }
        checkJumpEvent();
    }

    private void checkJumpEvent() {
        //根据启动来源跳转到对应界面
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent() != null) {
            // Without this extra, or when no current activity is known, the intent is a plain
            // start of MainActivity.
            final boolean needJump = getIntent().getBooleanExtra("is_need_top_ac_jump", false);
            if (needJump) {
                Activity activity = TopActivityManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    final String className = activity.getClass().getSimpleName();
                    // When this activity is itself on top, MainActivity is started with both
                    // extras set; otherwise a lifetime VIP gets a toast, and MainActivity index 3
                    // is started only if MainActivity is on top, while any other user is routed to
                    // the pay page.
                    if (className.equals("FirstStartActivity")) {
                        intent.putExtra("is_need_top_ac_jump", true);
                        intent.putExtra("is_open_config", true);
                        startActivity(intent);
                    } else {
                        if (BeanUserInfo.isForeverVip()) {
                            new UtilsToast(getContext(), "账号类型已是永久会员，无需再购买").show(1, Gravity.CENTER);
                            if (className.equals("MainActivity")) {
                                intent.putExtra("index", 3);
                                startActivity(intent);
                            }
                        } else {
                            //跳转到购买界面
                            Router.request("/pay/ActivitySalePay").build().navigation(TopActivityManager.getInstance().getCurrentActivity());
                        }
                    }
                } else {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
        // Runs on every branch, including the VIP branch that starts nothing, so this activity
        // always closes after routing.
        finish();
    }

    //处理下一个错误步骤
    private void handleNextErrorStep() {
        final String errorMsg = ProServiceInfo.getInstance().getCallBackMsg();
        if (errorMsg != null) {
            //toast提示
            runOnUiThread(() -> new UtilsToast(getContext(), errorMsg).show(1, Gravity.CENTER));
            //直接停止步骤
            if ("未设置的版本信息".equals(errorMsg) || "异常退出".equals(errorMsg)) {
                finish();
                return;
            }
        }
        //继续执行登录逻辑
        checkAutoLogin();
    }

    @Override
    public void finish() {
        // finishDialog is called only while the reference is non-null; the dialog's finishDialog
        // callback sets it to null.
        if (firstCommonDialog != null) {
            firstCommonDialog.finishDialog();
        }
        super.finish();
    }

    /**
     * Returns the activity itself, letting anonymous callbacks, where this is the callback object,
     * get at the activity's Context.
     */
    public Context getContext() {
        return this;
    }
}
