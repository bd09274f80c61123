/*
 * Drives the personal-centre tab of the metronome app: it shows the signed-in user's profile and
 * VIP banner and stores the flash and vibrate switches in shared preferences. It also routes taps
 * to login, payment, invoice, exchange, sharing, QQ and settings pages. Login state flows one way:
 * handleLoginState pushes BeanUserInfo's flag into the shared PersonalViewModel, and the observer
 * set up in initData redraws the screen. The camera permission flow runs across the flash switch's
 * click listener, the permission helper, PermissionRejectDialog and resultLauncher. A switch is
 * only left on when the CAMERA permission is confirmed.
 */
package com.jx.jzmetronomeapp.home.personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.jzmetronomeapp.common.behavior.ILoginBehavior;
import com.jx.jzmetronomeapp.common.config.BeHaviorConfig;
import com.jx.jzmetronomeapp.common.config.LoginConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.data.ProServiceInfo;
import com.jx.jzmetronomeapp.common.invitegood.InviteGoodReview;
import com.jx.jzmetronomeapp.common.permissions.PermissionHelperWrapper;
import com.jx.jzmetronomeapp.common.share.QQShareConfig;
import com.jx.jzmetronomeapp.common.shortcut.HandleUninstallPayUtil;
import com.jx.jzmetronomeapp.common.shortcut.JudgeShortCutUtils;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.PermissionsUtils;
import com.jx.jzmetronomeapp.common.utils.SecFreeLoginCall;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.common.utils.kefu.UtilKeFu;
import com.jx.jzmetronomeapp.common.viewmodel.PersonalViewModel;
import com.jx.jzmetronomeapp.common.viewmodel.ViewModelHolder;
import com.jx.jzmetronomeapp.home.R;
import com.jx.jzmetronomeapp.home.databinding.FragmentPersonlBinding;
import com.jx.jzmetronomeapp.library_dialog.PermissionRejectDialog;
import com.jx.jzmetronomeapp.library_dialog.TopCameraPermissionDialog;
import com.jx.jzmetronomeapp.wxapi.WechatManager;

public class FragmentPersonal extends BaseBindingFragment<FragmentPersonlBinding> {

    /**
     * Created anew on every flash-switch click and kept here so the permission callback can close
     * the same instance it opened.
     */
    private TopCameraPermissionDialog topCameraPermissionDialog;
    /**
     * Attached in initData and detached in onDestroy; requestPermission calls go through it only
     * between those two points.
     */
    private final PermissionHelperWrapper permissionHelper = new PermissionHelperWrapper();
    /**
     * Non-null only while a reject dialog is alive; its finishDialog callback clears it so the
     * next denial builds a fresh dialog instead of reusing a closed one.
     */
    private PermissionRejectDialog permissionRejectDialog;
    /**
     * Saved from initData and used by listeners, toasts and Glide after setup.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // Listeners are installed before the switches are restored, so the setChecked calls below
        // already reach the checked-change listeners. When a stored value is true, the 开/关 label
        // is set to match.
        initClickEvent();
        binding.flashSwitch.setChecked(SharedPreferencesConfig.getInstance().getBooleanValue("flash_switch"));
        binding.vibrateSwitch.setChecked(SharedPreferencesConfig.getInstance().getBooleanValue("vibrate_switch"));
    }

    @Override
    protected void initData(Context context) {
        // The helper must be attached before any flash-switch click can call requestPermission.
        permissionHelper.attach(this);
        setRetainInstance(true);
        this.context = context;
        // Publishes the current login flag before observing, so the first emission already matches
        // BeanUserInfo.
        handleLoginState();
        // Observed with the activity as lifecycle owner, so each value pushed by handleLoginState
        // fully redraws the logged-in or logged-out layout.
        ViewModelHolder.get(PersonalViewModel.class).getLogin().observe(requireActivity(), aBoolean -> {
            if (aBoolean) {
                loginSuccess();
            } else {
                signOutLogin();
            }

            // Runs after every login-state change, off the main thread, passing the
            // uninstall-check result on to the shortcut check.
            JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
                @Override
                public Void run() {
                    JudgeShortCutUtils.judgeShortcut(HandleUninstallPayUtil.checkUninstallAPI(context), context);
                    return null;
                }
            });
        });
    }

    /**
     * Called from initData, onResume and onHiddenChanged, so returning to this tab or un-hiding it
     * always re-reads the stored login state.
     */
    private void handleLoginState() {
        ViewModelHolder.get(PersonalViewModel.class).setLogin(BeanUserInfo.isSuccessLogin());
    }

    /**
     * 当界面再次显示时同样需要判断登录状态并刷新
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            handleLoginState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handleLoginState();
    }

    @Override
    public void onDestroy() {
        // Binding is cleared before the helper is detached, so no listener or callback may touch
        // binding after this point.
        binding = null;
        permissionHelper.detach(this);
        super.onDestroy();
    }

    private void jumpToneSetPage() {
        Router.request("/metronome/ListenToneActivity")
                .build()
                .navigation(getContext());
    }

    /**
     * 页面的一些点击事件
     */
    private void initClickEvent() {
        /*音色设置*/
        binding.tvMineTimbre.setOnClickListener(v -> {
            // The timbre and vocal entries both lead to the same tone-selection page.
            jumpToneSetPage();
        });
        binding.tvMineVocal.setOnClickListener(v -> {
            jumpToneSetPage();
        });

        /*震动开关*/
        binding.vibrateSwitch.setOnClickListener(v -> {
            // On click the switch has already toggled, so isChecked() is the new value saved for
            // later reads.
            SharedPreferencesConfig.getInstance().putBooleanValue("vibrate_switch", binding.vibrateSwitch.isChecked());
        });
        binding.vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.vibrateSwitchText.setText("开");
                } else {
                    binding.vibrateSwitchText.setText("关");
                }
            }
        });

        /*闪光开关*/
        binding.flashSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click listener sees the state after the toggle, so isChecked() true here means
                // the user is turning the flash on.
                topCameraPermissionDialog = new TopCameraPermissionDialog(context);
                if (binding.flashSwitch.isChecked()) {
                    // A check result of 2 leads to a runtime request. The switch is forced off
                    // first and only turned on and saved inside the grant callback. The top dialog
                    // is closed whether or not the grant succeeds.
                    if (PermissionsUtils.checkPermission(getContext(),getActivity(),Manifest.permission.CAMERA) == 2) {
                        binding.flashSwitch.setChecked(false);
                        PermissionsUtils.markRequested(Manifest.permission.CAMERA);
                        topCameraPermissionDialog.showGeneraDialog();
                        permissionHelper.requestPermission(Manifest.permission.CAMERA,
                                isGranted -> {
                                    if (isGranted) {
                                        binding.flashSwitch.setChecked(true);
                                        SharedPreferencesConfig.getInstance().putBooleanValue("flash_switch", true);
                                    }
                                    topCameraPermissionDialog.finishGeneraDialog();
                                });
                    } else if (PermissionsUtils.checkPermission(getContext(),getActivity(),Manifest.permission.CAMERA) == 0){
                        binding.flashSwitch.setChecked(false);
                        if (permissionRejectDialog == null) {
                            permissionRejectDialog = new PermissionRejectDialog(getContext(), new PermissionRejectDialog.CallBack() {
                                @Override
                                public void clickSetting() {
                                    // Opens this app's details page in system settings through
                                    // resultLauncher, so the permission is checked again when the
                                    // user comes back.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                    intent.setData(uri);
                                    resultLauncher.launch(intent);
                                }

                                @Override
                                public void clickCancel() {

                                }

                                @Override
                                public void finishDialog() {
                                    // Dropping the reference here lets the null check above build
                                    // a new dialog on the next denial.
                                    permissionRejectDialog = null;
                                }
                            }, "因为您已拒绝相机权限，无法为您提供相关功能，请您前往手机应用设置追踪开启！");
                        }
                        permissionRejectDialog.showGeneraDialog();
                    } else {
                        SharedPreferencesConfig.getInstance().putBooleanValue("flash_switch", true);
                    }
                } else {
                    // Turning the switch off needs no permission and just stores false.
                    SharedPreferencesConfig.getInstance().putBooleanValue("flash_switch", false);
                }
            }
        });

        binding.flashSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.flashSwitchText.setText("开");
                } else {
                    binding.flashSwitchText.setText("关");
                }
            }
        });

        /*发票消息跳转*/
        binding.tvMineTicket.setOnClickListener(v -> {
            // When logged out, the invoice page is opened from the login-success hook instead,
            // after the login page has been started.
            if (BeanUserInfo.isSuccessLogin()) {
                openInvoiceWeb();
            } else {
                Router.request("/login/LoginActivity")
                        .build()
                        .navigation(getContext());

                LoginConfig.setILoginBehavior(new ILoginBehavior() {
                    @Override
                    public void loginSuccess() {
                        openInvoiceWeb();
                    }
                });
            }
        });
        /*用户数据区域跳转*/
        binding.mineIdPart.setOnClickListener(v -> {
            // A logged-in user's tap on the ID area does nothing.
            if (!BeanUserInfo.isSuccessLogin()) {
                Router.request("/login/LoginActivity")
                        .build()
                        .navigation(getContext());
            }
        });

        /*进入购买会员页面*/
        binding.mineIvPayBg.setOnClickListener(v -> {
            // The network check runs before any login check, so offline users see only the toast.
            if (!UtilsSystem.isNetWorkConn(context)) {
                new UtilsToast(context, "打开失败，请检查您的网络").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                return;
            }
            if (BeanUserInfo.isSuccessLogin()) {
                // A logged-in user whose p_type is "3" gets no action. Everyone else has the
                // trigger recorded and goes to the pay page.
                if (!(BeanUserInfo.getInstance().getP_type().equals("3"))) {
                    BeHaviorConfig.insertToTrigger("other","Personal",getContext());
                    Router.request("/pay/PayVIPActivity")
                            .putString("payment_entry", "Personal")
                            .putBoolean("is_business", false)
                            .build()
                            .navigation(context);
                }
            } else {
                // Logged-out users get the same pay page, with the extra is_vip_pay flag set to
                // true.
                BeHaviorConfig.insertToTrigger("other","Personal",getContext());
                Router.request("/pay/PayVIPActivity")
                        .putString("payment_entry", "Personal")
                        .putBoolean("is_business", false)
                        .putBoolean("is_vip_pay", true)
                        .build()
                        .navigation(context);
            }
        });

        /*客服*/
        binding.tvMineService.setOnClickListener(v -> UtilKeFu.openKefuInApp(requireActivity(), "android_button"));

        /*版本号*/
        binding.tvMineShowVersion.setText("版本2.0.1");
        /*关于我们*/
        binding.tvMineAbout.setOnClickListener(v -> Router.request("/other/ActivityAboutUs")
                .build()
                .navigation(getContext()));
        /*qq*/
        binding.tvMineQq2.setText(ProServiceInfo.getInstance().getQqGroup());
        // The QQ icon and both QQ text rows all join the same group.
        binding.ivQq.setOnClickListener(v -> joinQQGroup());
        binding.tvMineQq2.setOnClickListener(v -> joinQQGroup());
        binding.tvMineQq1.setOnClickListener(v -> joinQQGroup());
        /*分享*/
        binding.tvMineShare.setOnClickListener(v -> initShareDialog());
        /*帮助中心*/
        binding.tvMineHelp.setOnClickListener(v -> Router.request("/other/ActivityHelpCenter")
                .build()
                .navigation(getContext()));
        /*设置*/
        binding.tvMineSetting.setOnClickListener(v -> Router.request("/other/ActivitySetting")
                .build()
                .navigation(getContext()));

        binding.mineIvCopyId.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the user's app ID as shown in mineId.
            cmb.setText(BeanUserInfo.getInstance().getApp_u_id());
            new UtilsToast(requireActivity(), "已复制到剪切板").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        });

        /*卡密兑换*/
        binding.tvMineExchange.setOnClickListener(v -> {
            // Checks run in order: network, then permanent VIP, then login. A permanent VIP never
            // reaches the exchange page from here.
            if (!UtilsSystem.isNetWorkConn(context)) {
                new UtilsToast(context, "打开失败，请检查您的网络").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                return;
            }
            if (BeanUserInfo.isForeverVip()) {
                new UtilsToast(context, "账号类型已是永久会员，无需使用兑换").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                return;
            }
            if (BeanUserInfo.isSuccessLogin()) {
                Router.request("/other/ExchangeVIPActivity").build().navigation(getContext());
            } else {
                // After a login started from here, a permanent VIP only sees the toast again;
                // anyone else goes on to the exchange page.
                LoginConfig.setILoginBehavior(new ILoginBehavior() {
                    @Override
                    public void loginSuccess() {
                        if (BeanUserInfo.isForeverVip()) {
                            new UtilsToast(context, "账号类型已是永久会员，无需使用兑换").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                        } else {
                            Router.request("/other/ExchangeVIPActivity").build().navigation(getContext());
                        }
                    }
                });
                Router.request("/login/LoginActivity").build().navigation(getContext());
            }

        });

        /*去好评*/
        binding.tvMineGood.setOnClickListener(v -> {
            InviteGoodReview.openAppShop(getActivity());
        });
    }

    /**
     * Builds a QQ deep link whose url parameter is already percent-encoded, with the group key
     * appended raw at the end. If no installed app can start it, the exception becomes a toast.
     */
    public void joinQQGroup() {
        Intent intent = new Intent();
        // NEW_TASK lets the QQ activity open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + ProServiceInfo.getInstance().getQqGroup_key()));
        try {
            startActivity(intent);
        } catch (Exception e) {
            new UtilsToast(context, "您的手机没有安装QQ或安装的版本不支持").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }

    /**
     * Registered in a field initializer, because an activity-result launcher must be registered
     * before the fragment is created. Only a check result of 1 after returning from settings turns
     * the switch on and saves it.
     */
    private ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
    {
        if (PermissionsUtils.checkPermission(getContext(),getActivity(),Manifest.permission.CAMERA) == 1) {
            binding.flashSwitch.setChecked(true);
            SharedPreferencesConfig.getInstance().putBooleanValue("flash_switch", true);
        }
    });

    // 界面的一些数据填充
    private void loginSuccess() {
        // Fills the logged-in layout from the BeanUserInfo singleton, then draws the banner for
        // the current VIP state.
        BeanUserInfo infoUser = BeanUserInfo.getInstance();
        // A null avatar is replaced by the string "null" so Glide always gets a model. One that
        // cannot be loaded shows the circular-cropped default avatar through error().
        Glide
                .with(context)
                .load(infoUser.getHead_portrait() == null ? "null" : infoUser.getHead_portrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.mine_pic_avatar)
                .placeholder(R.drawable.mine_pic_avatar)
                .into(binding.mineHeadImage);
        binding.mineUnsignTv.setVisibility(View.GONE);
        binding.mineLoginGroup.setVisibility(View.VISIBLE);
        binding.mineUserName.setText(infoUser.getU_name());
        binding.mineId.setText(infoUser.getApp_u_id());
        setVipBannerState(BeanUserInfo.isVip());
    }

    /**
     * Skips all work once the fragment is detached. Otherwise it removes the stored user_id,
     * resets the user singleton and shows the logged-out layout with the default avatar.
     */
    private void signOutLogin() {
        if (getActivity() == null) {
            return;
        }
        SharedPreferencesConfig.getInstance().removeKey("user_id");
        BeanUserInfo.getInstance().resetUser();
        setVipBannerState(false);
        binding.mineUnsignTv.setVisibility(View.VISIBLE);
        binding.mineLoginGroup.setVisibility(View.GONE);
        binding.mineHeadImage.setImageResource(R.drawable.mine_pic_avatar);
    }

    /**
     * Three cases: non-VIP shows the buy offer and exchange entry; permanent VIP hides both the
     * exchange entry and the pay button; any other VIP shows the expiry date and a renew button.
     */
    private void setVipBannerState(boolean isVip) {
        if (!isVip) {
            binding.tvMineExchange.setVisibility(View.VISIBLE);
            binding.mineUserStateIv.setVisibility(View.INVISIBLE);
            binding.tvVipBannerTitle.setText("开通会员权益");
            binding.tvVipBannerContent.setText(BeanUserInfo.getInstance().getCards());
            binding.tvVipPayBtn.setVisibility(View.VISIBLE);
            binding.tvVipPayBtn.setText("立即开通");
        } else {
            binding.mineUserStateIv.setVisibility(View.VISIBLE);
            binding.tvVipBannerTitle.setText("已享全部专属特权");
            if (BeanUserInfo.isForeverVip()) {
                binding.tvMineExchange.setVisibility(View.GONE);
                binding.mineUserStateIv.setImageResource(R.drawable.mine_svip);
                binding.tvVipBannerContent.setText(BeanUserInfo.getInstance().getCards());
                binding.tvVipPayBtn.setVisibility(View.GONE);
            } else {
                binding.tvMineExchange.setVisibility(View.VISIBLE);
                binding.mineUserStateIv.setImageResource(R.drawable.mine_vip);
                String vipStateText;
                // Validity without a hyphen counts as unreadable. Otherwise every hyphen becomes a
                // slash and 到期 is appended, so "a-b" is shown as "a/b到期".
                if (!BeanUserInfo.getInstance().getPackage_validity().contains("-")) {
                    vipStateText = "获取到期时间失败";
                } else {
                    vipStateText = BeanUserInfo.getInstance().getPackage_validity().replace("-", "/") + "到期";
                }
                binding.tvVipBannerContent.setText(vipStateText);
                binding.tvVipPayBtn.setVisibility(View.VISIBLE);
                binding.tvVipPayBtn.setText("会员续费");
            }
        }
    }


    /**
     * Builds a bottom-anchored, full-width share sheet with four targets, each closing the dialog
     * before it acts.
     */
    private void initShareDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(requireActivity()).create();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share_app, null);
        dialog.setView(view, 0, 0, 0, 0);
        Window window = dialog.getWindow();
        // A transparent background and zero decor padding let the layout's own shape fill the
        // window edge to edge.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // The width change only takes effect once the params are written back with setAttributes.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();
        RelativeLayout wxGroup = view.findViewById(R.id.share_wc_group);
        wxGroup.setOnClickListener(v -> {
            dialog.dismiss();
            // The group share uses WechatManager.timeline and the single share uses sceneSession.
            WechatManager.shareWeChat(WechatManager.timeline);
        });
        RelativeLayout wx = view.findViewById(R.id.share_wc);
        wx.setOnClickListener(v -> {
            dialog.dismiss();
            WechatManager.shareWeChat(WechatManager.sceneSession);
        });
        RelativeLayout qq = view.findViewById(R.id.share_qq);
        qq.setOnClickListener(v -> {
            dialog.dismiss();
            QQShareConfig.onClickShare_QQ(getContext(), getActivity());
        });
        RelativeLayout link = view.findViewById(R.id.share_link);
        link.setOnClickListener(v -> {
            dialog.dismiss();
            ClipboardManager cmb = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies a share text built from the app name, a slogan and a download link.
            cmb.setText(String.format("【%s-%s，下载地址：%s】", "金舟节拍器", "让打拍器_节奏速度练习更简单", "https://download.example/NewJZMetronomeApp"));
            new UtilsToast(this.context, "已复制到剪切板").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        });
        TextView cancel = view.findViewById(R.id.share_cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        // Back presses and outside touches cannot close the sheet; only the cancel button or a
        // share choice does.
        dialog.setCancelable(false);
    }

    /**
     * 打开发票申请页面
     */
    private void openInvoiceWeb() {
        // Asks secfreeLogin for the invoice URL. On success the URL is opened with a VIEW intent;
        // on failure the error message is shown as a toast.
        UtilsUrlParam.secfreeLogin("openInvoiceWeb", APPInfo.AppID.myCenter, new SecFreeLoginCall() {

            @Override
            public void success(String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void fail(String errorMsg) {
                new UtilsToast(context, errorMsg).show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });
    }

}
