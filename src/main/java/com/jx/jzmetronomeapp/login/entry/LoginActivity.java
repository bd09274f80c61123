/*
 * Drives the login screen, which offers a simple panel with WeChat and phone entries and an
 * account panel for phone or email login with a four-character verification code, plus WeChat and
 * QQ buttons. Each login path first checks the agreement checkbox of the visible panel; if it is
 * not selected, a consent dialog appears and resumes the chosen path once accepted. Code logins
 * run send code, confirm code, fetch user data by u_id, then loginLastStep, while QQ runs the
 * Tencent SDK login, then UnionID, then user info, then a backend call. The chosen method is
 * stored in shared preferences under last_login_way and comes back through LoginViewModel to mark
 * the usual entry. Typed values flow into LoginBtnViewModel, whose account and verifyCode values
 * are shared by the phone and email panels.
 */
package com.jx.jzmetronomeapp.login.entry;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.behavior.ILoginBehavior;
import com.jx.jzmetronomeapp.common.config.AppAllSingConfig;
import com.jx.jzmetronomeapp.common.config.LoginConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.retrofit.IStatusCallback;
import com.jx.jzmetronomeapp.common.retrofit.RetrofitOkHttp;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.login.R;
import com.jx.jzmetronomeapp.login.databinding.ActivityLoginBinding;
import com.jx.jzmetronomeapp.login.viewmodel.LoginBtnViewModel;
import com.jx.jzmetronomeapp.login.viewmodel.LoginViewModel;
import com.jx.jzmetronomeapp.wxapi.WechatManager;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 登录方式选择页面
 */
public class LoginActivity extends BaseBindingActivity<ActivityLoginBinding> {
    /**
     * Latest login method reported by LoginViewModel, using the same values written under
     * last_login_way: 0 WeChat, 1 email, 2 phone, 3 QQ. The starting value 886 matches no observer
     * case, and controlOftenView shows no marker for it.
     */
    private int last_login_way = 886;
    /**
     * Counts wrong-length email code attempts since the last email code was sent. checkAndSendCode
     * resets it to 0, and showErrorHint compares it against 5.
     */
    private int emailErrorTimes = 0;
    private int phoneErrorTimes = 0;

    /**
     * Kept in a field because onActivityResult must pass the SDK result to the same listener that
     * was given to tencent.login.
     */
    private QQLoginListener qqLoginListener;
    /**
     * Created in qqLogin and then reused by the UnionID and user-info steps, which read the token
     * and OpenID stored on it.
     */
    private Tencent tencent;
    private String trigger_position;
    private String function_module;

    /**
     * Replaced on each successful send. onDestroy cancels the current ones so their ticks stop
     * writing to views after the activity is gone.
     */
    private UtilsCountDownTimer emailDownTimerUtils;
    private UtilsCountDownTimer phoneDownTimerUtils;

    private LoginBtnViewModel loginBtnViewModel;
    private LoginViewModel loginViewModel;

    /**
     * Static so that the static handleAfterLogin can reach it. It is refreshed from LoginConfig on
     * every onResume.
     */
    public static ILoginBehavior loginBehavior;

    //协议弹窗的触发来源
    private final int ID_CLICK = 0;
    /**
     * These tags tell showFastAgreeDialog which login to resume after the user accepts the
     * agreement.
     */
    private final int WECHAT_CLICK = 1;
    private final int QQ_CLICK = 2;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent before any panel is shown.
        UtilsSystem.setTranslucentStatus(this);

        //登录方式UI
        setLastLoginWayUI();

        // Relies on loginBtnViewModel and loginViewModel already existing, since the listeners and
        // initLoginButton write to them.
        initEvent();
        initLoginButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read again on each resume, so handleAfterLogin calls whichever behaviour LoginConfig
        // holds at that moment.
        loginBehavior = LoginConfig.getILoginBehavior();
    }

    @Override
    protected void onDestroy() {
        // Either timer may still be null if no code was ever sent, hence the checks.
        if (emailDownTimerUtils != null) {
            emailDownTimerUtils.cancel();
        }
        if (phoneDownTimerUtils != null) {
            phoneDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        loginBtnViewModel = new ViewModelProvider(this).get(LoginBtnViewModel.class);
        loginViewModel = new LoginViewModel();
    }

    private void initLoginButton(){
        // The login button stays enabled whatever the agreement state; its click handler checks
        // the agreement instead.
        binding.loginIdBtn.setEnabled(true);

        // The checkbox's selected state acts as its checked state throughout this class; this
        // pushes it into the button view model.
        loginBtnViewModel.isAgreementChecked.setValue(binding.loginIdAgree.isSelected());
    }

    //关于上次登录方式UI
    private void setLastLoginWayUI(){
        // Each emission first hides all four markers, so only the one for the new value shows. A
        // value outside 0 to 3 leaves all four hidden but is still stored in last_login_way.
        loginViewModel.getLastLoginWay().observe(this,integer -> {
            binding.ivWechatOften.setVisibility(View.GONE);
            binding.ivPhoneOften.setVisibility(View.GONE);
            binding.ivBottomQqOften.setVisibility(View.GONE);
            binding.ivBottomEmailOften.setVisibility(View.GONE);
            last_login_way = integer;
            switch (integer){
                case 0://微信
                    binding.ivWechatOften.setVisibility(View.VISIBLE);
                    break;
                case 1://邮箱
                    binding.ivBottomEmailOften.setVisibility(View.VISIBLE);
                    break;
                case 2://手机
                    binding.ivPhoneOften.setVisibility(View.VISIBLE);
                    break;
                case 3://QQ
                    binding.ivBottomQqOften.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // Asks the view model to load the state; the observer registered above reacts to the
        // result.
        loginViewModel.checkLoginState();
    }

    //初始化事件
    private void initEvent() {


        //添加协议点击
        SpannableStringBuilder span = new SpannableStringBuilder();
        //绑定账户页面
        span.append("我已阅读并接受")
                .append(UtilsSystem.legalClickSpan(this, "#2F80ED", false));
        // The same span goes on both panels. LinkMovementMethod is what makes the clickable spans
        // inside it respond to taps.
        binding.loginIdAgree.setText(span);
        binding.loginIdAgree.setMovementMethod(LinkMovementMethod.getInstance());
        //简便登录页面
        binding.onlyTwoWayAgree.setText(span);
        binding.onlyTwoWayAgree.setMovementMethod(LinkMovementMethod.getInstance());

        //输入框点击事件
        //clear点击事件
        binding.loginPhoneInputClear.setOnClickListener(v -> binding.loginPhoneEt.setText(""));
        binding.loginEmailInputClear.setOnClickListener(v -> binding.loginEmailEt.setText(""));

        //只允许字母+数字+@等符号的输入
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            // Any character outside this class is removed from the incoming text. Example: typing
            // or pasting "a b#1" inserts "ab1". Returning null at the end keeps the input exactly
            // as typed.
            String name = "[^a-zA-Z0-9@\\-–_./-]";
            Pattern pattern = Pattern.compile(name);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return matcher.replaceAll("");
            }
            return null;
        };

        // The phone and email fields share this filter.
        binding.loginPhoneEt.setFilters(new InputFilter[]{inputFilter});
        binding.loginPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button and clear icon follow whether the field has text, so an empty
                // field can't request a code.
                if (s.toString().length() > 0) {
                    binding.loginPhoneCodeSend.setEnabled(true);
                    binding.loginPhoneInputClear.setVisibility(View.VISIBLE);
                } else {
                    binding.loginPhoneCodeSend.setEnabled(false);
                    binding.loginPhoneInputClear.setVisibility(View.GONE);
                }

                // The phone and email watchers both write this one account value, so it holds
                // whichever field changed last. showPhoneLoginView and showEmailLoginView copy it
                // again from the visible panel.
                loginBtnViewModel.account.setValue(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //获取手机验证码
        binding.loginPhoneCodeSend.setOnClickListener(v -> checkAndSendCode(false));

        binding.loginEmailEt.setFilters(new InputFilter[]{inputFilter});
        binding.loginEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    binding.loginEmailCodeSend.setEnabled(true);
                    binding.loginEmailInputClear.setVisibility(View.VISIBLE);
                } else {
                    binding.loginEmailCodeSend.setEnabled(false);
                    binding.loginEmailInputClear.setVisibility(View.GONE);
                }

                loginBtnViewModel.account.setValue(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //获取邮箱验证码
        binding.loginEmailCodeSend.setOnClickListener(v -> checkAndSendCode(true));

        //绑定账户页面
        binding.ivLoginBack.setOnClickListener(v -> finish());
        // Toggling this box does not update isAgreementChecked, which follows only loginIdAgree.
        binding.onlyTwoWayAgree.setOnClickListener(v -> binding.onlyTwoWayAgree.setSelected(!binding.onlyTwoWayAgree.isSelected()));
        binding.loginIdAgree.setOnClickListener(v -> {
            binding.loginIdAgree.setSelected(!binding.loginIdAgree.isSelected());
            loginBtnViewModel.isAgreementChecked.setValue(binding.loginIdAgree.isSelected());
        });

        //简便登录微信点击（注意，不是上面输入框下的微信）
        binding.ivWechatLong.setOnClickListener(v -> {
            // This simple-panel WeChat entry checks onlyTwoWayAgree. The account-panel WeChat
            // button below checks loginIdAgree.
            if (binding.onlyTwoWayAgree.isSelected()) {
                wcLogin();
            } else {
                showFastAgreeDialog(WECHAT_CLICK);
            }
        });

        //简便登录手机号点击（注意，不是上面输入框下的手机号）
        binding.ivPhoneLong.setOnClickListener(v -> {
            showPhoneLoginView();
        });

        //微信
        binding.loginBottomWc.setOnClickListener(v -> {
            // The account-panel WeChat button checks the account panel's agreement box.
            if (binding.loginIdAgree.isSelected()) {
                wcLogin();
            } else {
                showFastAgreeDialog(WECHAT_CLICK);
            }
        });

        //手机验证码EditText输入监听
        binding.loginPhoneCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The phone and email code fields share verifyCode, the same way they share
                // account.
                loginBtnViewModel.verifyCode.setValue(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //邮箱验证码EditText输入监听
        binding.loginEmailCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                loginBtnViewModel.verifyCode.setValue(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //QQ
        binding.loginBottomQq.setOnClickListener(v -> {
            boolean qqStartLogin;

            //绑定账户界面
            if (binding.loginIdGroup.getVisibility() == View.VISIBLE) {
                qqStartLogin = binding.loginIdAgree.isSelected();
            } else {
                //简便登录界面
                qqStartLogin = binding.onlyTwoWayAgree.isSelected();
            }

            if (qqStartLogin) {
                qqLogin();
            } else {
                showFastAgreeDialog(QQ_CLICK);
            }
        });

        //手机号登录
        binding.loginBottomPhone.setOnClickListener(v -> showPhoneLoginView());

        //邮箱登录
        binding.loginBottomEmail.setOnClickListener(v -> showEmailLoginView());

        //登录按钮
        binding.loginIdBtn.setOnClickListener(v -> {
            boolean isAgree = binding.loginIdAgree.isSelected();
            if (isAgree) {
                // The visible field picks the route: email when the email field is shown, phone
                // otherwise.
                verifyCodeAndLogin(binding.loginEmailEt.getVisibility() == View.VISIBLE);
            } else {
                showFastAgreeDialog(ID_CLICK);
            }
        });
    }

    //简便登录页面——手机登录按钮点击事件(下半部分)
    private void showPhoneLoginView() {
        // Re-syncs the agreement flag, since the user may have ticked only the simple-panel box
        // before switching.
        initLoginButton();

        // Tells the button view model which channel is active.
        loginBtnViewModel.isEmail=false;
        // The watchers fire only on change, so the current text is copied in. Otherwise values
        // typed in the email panel would still be held.
        loginBtnViewModel.verifyCode.setValue(binding.loginPhoneCodeEt.getText().toString());
        loginBtnViewModel.account.setValue(binding.loginPhoneEt.getText().toString());

        //协议面板
        binding.onlyTwoWayGroup.setVisibility(View.GONE);
        //输入框面板
        binding.loginIdGroup.setVisibility(View.VISIBLE);
        //手机号登录
        binding.loginTvTitle.setText("手机号快捷登录");
        //手机号面板
        binding.loginPhoneGroup.setVisibility(View.VISIBLE);
        //输入为空时隐藏清除按钮
        if (TextUtils.isEmpty(binding.loginPhoneEt.getText())) {
            // Text left from an earlier visit keeps its clear icon. Only an empty field hides it.
            binding.loginPhoneInputClear.setVisibility(View.GONE);
        }
        //邮箱面板
        binding.loginEmailGroup.setVisibility(View.GONE);
        //底部手机登录入口
        binding.loginBottomPhone.setVisibility(View.GONE);
        //第三方登录
        binding.loginBottomWc.setVisibility(View.VISIBLE);
        //底部邮箱登录入口
        binding.loginBottomEmail.setVisibility(View.VISIBLE);
        //上次登录标识
        controlOftenView(true);
    }

    //简便登录页面——邮箱登录按钮点击事件(下半部分)
    private void showEmailLoginView() {
        initLoginButton();

        loginBtnViewModel.isEmail=true;
        // Same resync as the phone view, this time from the email fields.
        loginBtnViewModel.verifyCode.setValue(binding.loginEmailCodeEt.getText().toString());
        loginBtnViewModel.account.setValue(binding.loginEmailEt.getText().toString());

        //协议面板
        binding.onlyTwoWayGroup.setVisibility(View.GONE);
        //输入框面板
        binding.loginIdGroup.setVisibility(View.VISIBLE);
        //邮箱登录
        binding.loginTvTitle.setText("邮箱快捷登录");
        //邮箱面板
        binding.loginEmailGroup.setVisibility(View.VISIBLE);
        //输入为空时隐藏清除按钮
        if (TextUtils.isEmpty(binding.loginEmailEt.getText())) {
            // Only an empty field hides the clear icon, so leftover text keeps it.
            binding.loginEmailInputClear.setVisibility(View.GONE);
        }
        //手机面板
        binding.loginPhoneGroup.setVisibility(View.GONE);
        //底部邮箱登录入口
        binding.loginBottomEmail.setVisibility(View.GONE);
        //第三方登录
        binding.loginBottomWc.setVisibility(View.VISIBLE);
        //底部手机登录入口
        binding.loginBottomPhone.setVisibility(View.VISIBLE);
        //上次登录标识
        controlOftenView(false);
    }

    //上次登录标识
    private void controlOftenView(boolean phoneType) {
        // All six markers are hidden first, because the simple-panel markers set by the observer
        // must not stay visible on the account panel.
        binding.ivWechatOften.setVisibility(View.GONE);
        binding.ivPhoneOften.setVisibility(View.GONE);
        binding.ivBottomEmailOften.setVisibility(View.GONE);
        binding.ivBottomPhoneOften.setVisibility(View.GONE);
        binding.ivBottomQqOften.setVisibility(View.GONE);
        binding.ivBottomWcOften.setVisibility(View.GONE);

        // phoneType true means the phone panel is showing. Example: last_login_way 1 with the
        // phone panel marks the bottom email entry, but with the email panel nothing is marked,
        // because that entry is hidden. The default branch covers 2 and any other value apart from
        // 0, 1, 3 and 886.
        switch (last_login_way) {
            case 886://默认初始值
                break;
            case 1://邮箱
                if (phoneType) {
                    binding.ivBottomEmailOften.setVisibility(View.VISIBLE);
                }
                break;
            case 0://微信
                binding.ivBottomWcOften.setVisibility(View.VISIBLE);
                break;
            case 3://QQ
                binding.ivBottomQqOften.setVisibility(View.VISIBLE);
                break;
            default://手机
                if (!phoneType) {
                    binding.ivBottomPhoneOften.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    //点击获取验证码逻辑
    private void checkAndSendCode(boolean email) {
        // The address or number is validated before any request, so an invalid entry only shows a
        // toast and starts no countdown.
        if(email){
            if (UtilsSystem.isEmail(binding.loginEmailEt.getText().toString())) {
                //获取焦点
                binding.loginEmailCodeEt.requestFocus();
                // A new code gets a fresh allowance of wrong attempts.
                emailErrorTimes=0;
                // 120000 ms with 1000 ms ticks gives a two-minute cooldown. The constructor
                // disables the send button, so it stays locked until onFinish.
                emailDownTimerUtils=new UtilsCountDownTimer(120000, 1000, binding.loginEmailCodeSend);

                //发送邮箱登录验证码请求
                sentCodeRequest(true,binding.loginEmailEt.getText().toString());
                //开始倒计时
                emailDownTimerUtils.start();
            } else {
                UtilsToast toast = new UtilsToast(this, "请输入正确的邮箱号");
                toast.showErrorSafe(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        }else{
            // Same flow as email, using the phone validator, counter and timer.
            if (UtilsSystem.isMobile(binding.loginPhoneEt.getText().toString())) {
                //获取焦点
                binding.loginPhoneCodeEt.requestFocus();
                // Resets the phone attempt count for the new code.
                phoneErrorTimes=0;
                phoneDownTimerUtils=new UtilsCountDownTimer(120000, 1000, binding.loginPhoneCodeSend);

                //发送手机号登录验证码请求
                sentCodeRequest(false,binding.loginPhoneEt.getText().toString());
                //开始倒计时
                phoneDownTimerUtils.start();
            } else {
                UtilsToast toast = new UtilsToast(this, "请输入正确的手机号");
                toast.showErrorSafe(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        }
    }

    //获取验证码请求
    private void sentCodeRequest(boolean isEmail,String account){
        // success does nothing because the countdown has already started. On error, errorToast
        // hides any loading overlay and shows the server message or the default one.
        if(isEmail){
            RetrofitOkHttp.sendEmailCode(UtilsUrlParam.emailSendCodeParam(account), new IStatusCallback() {
                @Override
                public void success() {
                }

                @Override
                public void error(String message) {
                    errorToast(message);
                }
            });
        }else{
            RetrofitOkHttp.sendPhoneCode(UtilsUrlParam.phoneSendCodeParam(account), new IStatusCallback() {
                @Override
                public void success() {
                }

                @Override
                public void error(String message) {
                    errorToast(message);
                }
            });
        }
    }

    //点击登录逻辑
    private void verifyCodeAndLogin(boolean email) {
        String verifyCode;
        if (email) {
            // Only a code of exactly 4 characters passes; anything else becomes empty and counts
            // as a wrong attempt. Example: "123" becomes "", which leads to showErrorHint.
            verifyCode = binding.loginEmailCodeEt.getText().length() == 4 ? binding.loginEmailCodeEt.getText().toString() : "";
            if (verifyCode.isEmpty()) {
                showErrorHint(true,"请准确输入验证码");
                return;
            }

            String email_account=binding.loginEmailEt.getText().toString();
            String email_code=binding.loginEmailCodeEt.getText().toString();

            // The address is checked again here, since it may have been edited after the code was
            // sent.
            if (UtilsSystem.isEmail(email_account)) {
                //存储登录类型
                SharedPreferencesConfig.getInstance().putBooleanValue("is_first_login", false);
                // The method is stored before the server confirms the code, so it is recorded even
                // if this attempt then fails.
                SharedPreferencesConfig.getInstance().putIntValue("last_login_way", 1);

                // errorToast hides this overlay on failure. On success the activity finishes.
                binding.loginLoading.getRoot().setVisibility(View.VISIBLE);

                //发送验证邮箱验证码请求
                RetrofitOkHttp.confirmEmailCode(UtilsUrlParam.emailConfirmCodeParam(email_account, email_code), new IStatusCallback() {
                    @Override
                    public void success() {
                        // A confirmed code leads to idServerLogin, which reads u_id from
                        // BeanUserInfo.
                        idServerLogin();
                    }

                    @Override
                    public void error(String message) {
                        errorToast(message);
                    }
                });
            } else {
                errorToast("请准确输入邮箱地址");
            }
        } else {
            // Same 4-character rule for the phone code.
            verifyCode = binding.loginPhoneCodeEt.getText().length() == 4 ? binding.loginPhoneCodeEt.getText().toString() : "";
            if (verifyCode.isEmpty()) {
                showErrorHint(false,"请准确输入验证码");
                return;
            }

            String phone_account=binding.loginPhoneEt.getText().toString();
            String phone_code=binding.loginPhoneCodeEt.getText().toString();

            if (UtilsSystem.isMobile(phone_account)) {
                //存储登录类型
                SharedPreferencesConfig.getInstance().putBooleanValue("is_first_login", false);
                // Stores phone (2) as the login method before the confirm request returns.
                SharedPreferencesConfig.getInstance().putIntValue("last_login_way", 2);

                binding.loginLoading.getRoot().setVisibility(View.VISIBLE);

                //发送验证手机号登录验证码请求
                RetrofitOkHttp.confirmPhoneCode(UtilsUrlParam.phoneConfirmCodeParam(phone_account, phone_code), new IStatusCallback() {
                    @Override
                    public void success() {
                        // A confirmed phone code also goes through idServerLogin.
                        idServerLogin();
                    }

                    @Override
                    public void error(String message) {
                        errorToast(message);
                    }
                });
            } else {
                errorToast("请准确输入手机号码");
            }
        }
    }

    //验证码错误提示，超过5次则关闭页面
    private void showErrorHint(boolean isEmail, String msg) {
        // Trace: with counts 0 to 4 the count goes up and msg is shown, so five wrong attempts are
        // allowed. On the sixth the count is 5, the expiry toast shows and the screen closes. Only
        // the local length check calls this; server rejections go to errorToast without counting.
        if (isEmail) {
            if (emailErrorTimes >= 5) {
                errorToast("邮箱验证码失效，请重新获取");
                finish();
            } else {
                emailErrorTimes++;
                errorToast(msg);
            }
        } else {
            if (phoneErrorTimes >= 5) {
                errorToast("手机验证码失效，请重新获取");
                finish();
            } else {
                phoneErrorTimes++;
                errorToast(msg);
            }
        }
    }

    //验证码登录后的本社统一后台请求（如果success则调用loginLastStep()）
    private void idServerLogin() {
        //从全局中获取 u_id
        String u_id = BeanUserInfo.getInstance().getU_id();
        // If u_id is null, no user-data request is sent.
        if (u_id != null) {
            //获取用户信息请求
            RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam(u_id), new IStatusCallback() {
                @Override
                public void success() {
                    // Only a successful user-data fetch completes the code login.
                    loginLastStep();
                }

                @Override
                public void error(String message) {
                    errorToast(message);
                }
            });
        }
    }

    //快速登录同意协议弹窗
    private void showFastAgreeDialog(int which_login) {
        // The dialog is rebuilt on every call. which_login decides what runs after the user
        // accepts.
        AlertDialog builder = new AlertDialog.Builder(this).create();
        //取得布局
        View view = getLayoutInflater().inflate(R.layout.dialog_fast_agree, null);
        // show() runs before the content is set on the window, because AlertDialog builds its own
        // layout when first shown and would otherwise replace the custom view.
        builder.show();

        TextView tv_content = view.findViewById(R.id.dialog_fast_content);
        tv_content.setTextColor(Color.parseColor("#888888"));

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("需先阅读并理解")
                .append(UtilsSystem.legalClickSpan(this, "#2F80ED", false));
        tv_content.setText(span);

        // Outside taps and back presses can't dismiss it, so one of the two buttons must be used.
        builder.setCancelable(false);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        //自定义窗口大小
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // getWindow is used after show(), once the window exists.
        Window dialogWindow = builder.getWindow();// 获取Dialog的window
        dialogWindow.setWindowAnimations(R.style.NoAnimationDialog);//设置无动画样式
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置 dialog内容背景透明
        dialogWindow.setContentView(view);
        dialogWindow.setDimAmount(0.5f);//设置 dim 调节窗口周围（屏幕）亮度

        //获取窗口参数
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        p.x = 0;// x 小于0左移，大于0右移
        p.y = 0;// y 小于0上移，大于0下移
        // Width is screen width / 1.28. Example: 1080 px becomes 843.75, cast to 843, about 78% of
        // the screen.
        p.width = (int) (d.getWidth() / 1.28);// 设置dialog的宽度为屏幕宽度/1.28
        dialogWindow.setAttributes(p);

        Button leftBtn = view.findViewById(R.id.dialog_fast_leftBtn);
        Button rightBtn = view.findViewById(R.id.dialog_fast_rightBtn);

        // The left button only closes the dialog, leaving the agreement unticked.
        leftBtn.setOnClickListener(v -> builder.dismiss());
        rightBtn.setOnClickListener(v -> {
            //勾选同意
            //绑定账户界面
            if (binding.loginIdGroup.getVisibility() == View.VISIBLE) {
                binding.loginIdAgree.setSelected(true);
            } else {
                //简便登录界面
                binding.onlyTwoWayAgree.setSelected(true);
            }

            // This is set from loginIdAgree even when only onlyTwoWayAgree was ticked.
            loginBtnViewModel.isAgreementChecked.setValue(binding.loginIdAgree.isSelected());

            switch (which_login){
                case ID_CLICK:
                    // Resumes the code login on the same route as the login button: email if that
                    // field is visible.
                    verifyCodeAndLogin(binding.loginEmailEt.getVisibility()==View.VISIBLE);
                    break;
                case WECHAT_CLICK:
                    wcLogin();
                    break;
                case QQ_CLICK:
                    qqLogin();
                    break;
            }

            // Dismissed after the login call, which may already have shown the loading overlay or
            // finished the activity.
            builder.dismiss();
        });
    }

    //登录成功后的统一处理
    private void loginLastStep() {
        // Shared success step for code logins and QQ.
        UtilsToast toast = new UtilsToast(this, "登录成功");
        toast.show(Toast.LENGTH_SHORT, Gravity.CENTER);

        //如果是需要执行的操作标识，则调用ILoginBehavior
        handleAfterLogin();

        // Runs after handleAfterLogin, so any post-login action runs while this activity is still
        // open.
        finish();
    }

    //登录失败后的提示
    private void errorToast(String message) {
        // Every failure path ends here, so this is where the loading overlay gets hidden.
        if((binding.loginLoading.getRoot().getVisibility() == View.VISIBLE)){
            binding.loginLoading.getRoot().setVisibility(View.GONE);
        }

        // A null or empty message is replaced by the default text.
        if (!(message != null && !message.equals(""))) {
            message = "请求失败";
        }

        UtilsToast toast = new UtilsToast(this, message);
        toast.show(Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    //qq登录
    private void qqLogin() {
        // The overlay stays visible through the whole QQ chain until errorToast or loginLastStep.
        binding.loginLoading.getRoot().setVisibility(View.VISIBLE);

        //存储登录类型
        SharedPreferencesConfig.getInstance().putBooleanValue("is_first_login", false);
        SharedPreferencesConfig.getInstance().putIntValue("last_login_way", 3);

        // Returns null if the SDK can't be set up; that case is reported before anything else
        // runs.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        if (tencent == null) {
            errorToast("注册QQ互联失败，请选择其他方式登录或重启APP尝试");
            return;
        }

        // An existing valid session is logged out first, so the QQ login runs again instead of
        // reusing the old session.
        if (tencent.isSessionValid()) {
            tencent.logout(this);
        }

        qqLoginListener = new QQLoginListener();
        // The result comes back through onActivityResult, which forwards it to qqLoginListener.
        tencent.login(this, "all", qqLoginListener);
    }

    //获取QQ UnionID
    private void getQQUnionId() {
        // Needs the token and OpenID set in QQLoginListener.onComplete; otherwise the session is
        // reported as invalid.
        if (tencent != null && tencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onCancel() {
                    errorToast("取消QQ登录");
                }

                @Override
                public void onComplete(Object response) {
                    try {
                        // A response that is not a JSONObject, or has no "unionid", throws and is
                        // reported by the catch below.
                        JSONObject obj = (JSONObject) response;
                        String unionid = obj.getString("unionid");

                        getQQUserInfo(unionid);
                    } catch (Exception e) {
                        errorToast("QQ登录失败。具体原因：获取UnionID捕获异常");
                    }
                }

                @Override
                public void onError(UiError e) {
                    errorToast("QQ登录失败。具体原因：" + e.errorMessage);
                }

                @Override
                public void onWarning(int i) {
                    errorToast("取消QQ登录");
                }
            };

            // Built from tencent's current token, so this must run after QQLoginListener stores
            // it.
            UnionInfo mUnionInfo = new UnionInfo(this, tencent.getQQToken());
            mUnionInfo.getUnionId(listener);
        } else {
            errorToast("QQ登录失败。具体原因：登录会话失效");
        }
    }

    //获取QQ用户信息并发送后台请求
    private void getQQUserInfo(String unionid) {
        // getQQToken carries the access token and OpenID stored on tencent, which the user-info
        // request relies on.
        UserInfo userInfo = new UserInfo(this, tencent.getQQToken());

        IUiListener listener = new IUiListener() {
            @Override
            public void onCancel() {
                errorToast("取消QQ登录");
            }

            @Override
            public void onComplete(Object response) {
                try {
                    JSONObject jo = (JSONObject) response;

                    String nickname = jo.getString("nickname");
                    String figureurl_qq_2 = jo.getString("figureurl_qq_2");
                    // The OpenID is read from tencent, not from this response. It becomes the
                    // account sent to the backend with the UnionID, avatar and nickname.
                    String account = tencent.getOpenId();//拿到OpenID

                    //发送QQ登录数据请求
                    RetrofitOkHttp.getQQUserData(UtilsUrlParam.getQQUserDataParam(account, unionid, figureurl_qq_2, nickname), new IStatusCallback() {
                        @Override
                        public void success() {
                            // A successful backend call finishes the QQ login through the shared
                            // success step.
                            loginLastStep();
                        }

                        @Override
                        public void error(String message) {
                            errorToast(message);
                        }
                    });
                } catch (Exception e) {
                    errorToast("QQ登录失败。具体原因：获取用户信息失败");
                }
            }

            @Override
            public void onError(UiError e) {
                errorToast("QQ登录失败。具体原因：" + e.errorMessage);
            }

            @Override
            public void onWarning(int i) {
                errorToast("取消QQ登录");
            }
        };

        // The listener above handles every outcome, so nothing follows this call.
        userInfo.getUserInfo(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //QQ登录请求码
        if (requestCode == 11101) {
            // The SDK parses the result and calls qqLoginListener. Other request codes go only to
            // super.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    //微信登录
    private void wcLogin() {
        // Shown at once and hidden again below if the WeChat call returns false.
        binding.loginLoading.getRoot().setVisibility(View.VISIBLE);

        //存储登录类型
        SharedPreferencesConfig.getInstance().putBooleanValue("is_first_login", false);
        // Stores WeChat (0) as the login method before the result is known, like the other paths.
        SharedPreferencesConfig.getInstance().putIntValue("last_login_way", 0);

        //微信api登录
        if (WechatManager.longWx()) {
            // If longWx returns true, this screen closes at once. If it returns false, the overlay
            // is hidden and the screen stays open.
            finish();
        } else {
            binding.loginLoading.getRoot().setVisibility(View.GONE);
        }
    }

    //如果是需要执行的操作标识，则调用ILoginBehavior
    public static void handleAfterLogin() {
        // Runs the pending post-login action at most once. The flag is cleared only after a
        // behaviour runs, so it stays set while no behaviour is registered.
        if (AppAllSingConfig.doSomethingAfterLogin) {
            if(loginBehavior!=null){
                loginBehavior.loginSuccess();
                AppAllSingConfig.doSomethingAfterLogin = false;
            }
        }
    }

    /**
     * First step of the QQ chain: checks the login response, stores the token and OpenID on
     * tencent, then calls getQQUnionId. Every failure ends in errorToast.
     */
    private class QQLoginListener implements IUiListener {
        @Override
        public void onCancel() {
            errorToast("取消QQ登录");
        }

        @Override
        public void onComplete(Object response) {
            try {
                JSONObject obj = (JSONObject) response;
                // An empty object is turned into an exception so the catch below reports it with
                // its message.
                if (obj.length() == 0) {
                    throw new Exception("返回token为空");
                }

                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expiresIn = obj.getString("expires_in");

                // All three values must be present before they are applied to the SDK.
                if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresIn) || TextUtils.isEmpty(openID)) {
                    throw new Exception("返回openid为空");
                }

                //设置token和openId
                tencent.setAccessToken(accessToken, expiresIn);
                // Must come before getQQUnionId, whose UnionInfo request reads this token and
                // OpenID.
                tencent.setOpenId(openID);

                //获取QQ UnionID
                getQQUnionId();
            } catch (Exception e) {
                errorToast("QQ登录失败，请重试。具体原因：" + e.getMessage());
            }
        }

        @Override
        public void onError(UiError e) {
            errorToast("QQ登录失败，请重试。具体原因：" + e.errorMessage);
        }

        @Override
        public void onWarning(int i) {
            errorToast("取消QQ登录");
        }
    }

    //倒计时
    private class UtilsCountDownTimer extends CountDownTimer {
        /**
         * The send button whose text shows the seconds left and which is re-enabled when the
         * countdown ends.
         */
        private TextView tvCodeCount;

        /**
         * @param millisInFuture    表示以前开始调用start()方法到倒计时完成的总时间；
         * @param countDownInterval 表示接收回调的时间间隔；
         * @param tvCodeCount       表示具体回调对象
         */
        public UtilsCountDownTimer(long millisInFuture, long countDownInterval, TextView tvCodeCount) {
            super(millisInFuture, countDownInterval);
            this.tvCodeCount = tvCodeCount;
            // Disabling here locks the button from the moment the timer is built, before start()
            // is called.
            this.tvCodeCount.setEnabled(false);
        }

        //回调此方法
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. Example: 119600 ms left shows "119s".
            tvCodeCount.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables the button so a new code can be
            // requested.
            tvCodeCount.setText("获取验证码");
            tvCodeCount.setEnabled(true);
        }
    }
}
