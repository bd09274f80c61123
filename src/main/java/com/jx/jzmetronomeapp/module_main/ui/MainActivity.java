/*
 * Hosts the app's bottom-tab screen. A RadioGroup picks which fragment shows in one container;
 * each fragment is created on first selection and then hidden or shown, not replaced. Fragments
 * come from FragmentProviderManager, or are CeshiFragment instances when no provider exists, and
 * the file tab is gated on file permission, with one request flow below Android 11 (R) and another
 * from R on. Startup registers routes, may redirect to FirstStartActivity, runs an update check
 * and shows a four-step guide overlay whose completion lives in a SharedPreferences flag watched
 * by a listener. onResume handles a one-shot intent extra that opens a pay page, and leaving needs
 * a second back press within two seconds.
 */
package com.jx.jzmetronomeapp.module_main.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.config.AppAllSingConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.APPInfo;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.delegate.MainActivityDelegate;
import com.jx.jzmetronomeapp.common.fgprovider.FragmentProviderManager;
import com.jx.jzmetronomeapp.common.permissions.FilePermissionManager;
import com.jx.jzmetronomeapp.common.sdk.pgyupdate.UpdateChecker;
import com.jx.jzmetronomeapp.common.utils.JobExecutor;
import com.jx.jzmetronomeapp.common.utils.PermissionsUtils;
import com.jx.jzmetronomeapp.common.utils.SecFreeLoginCall;
import com.jx.jzmetronomeapp.common.utils.TimeUtils;
import com.jx.jzmetronomeapp.common.utils.TopActivityManager;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.utils.UtilsUrlParam;
import com.jx.jzmetronomeapp.library_dialog.AllFilePermissionAllowDialog;
import com.jx.jzmetronomeapp.library_dialog.ImproveUserDataDialog;
import com.jx.jzmetronomeapp.library_dialog.PermissionRejectDialog;
import com.jx.jzmetronomeapp.library_dialog.TopPermissionViewDialog;
import com.jx.jzmetronomeapp.module_main.Fragment.CeshiFragment;
import com.jx.jzmetronomeapp.module_main.R;
import com.jx.jzmetronomeapp.module_main.databinding.ActivityMainBinding;
import com.jx.metronome.GlobalServiceUtil;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Shared tab state lives in the fragment fields and lastFgId. The tab listener, the permission
 * callbacks and showFileFragment all read and update it.
 */
public class MainActivity extends BaseBindingActivity<ActivityMainBinding> {
    private static final String TAG = "ActivityMain";


    /**
     * Each tab's fragment stays null until that tab is first shown; once set, it is reused and
     * toggled with hide/show in R.id.fragment_container.
     */
    private Fragment fg_main;
    private Fragment fg_train;
    private Fragment fg_file;
    private Fragment fg_queue;
    private Fragment fg_personal;
    /**
     * Id of the radio button whose fragment is showing. The file branch re-checks it to put the
     * selection back when permission is missing.
     */
    private int lastFgId;


    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * fall outside the two-second window.
     */
    private long lastPressTime = 0;


    /**
     * Permission dialogs are kept in fields so the permission callbacks can close them;
     * allFilePermissionAllowDialog is set back to null when it finishes.
     */
    private AllFilePermissionAllowDialog allFilePermissionAllowDialog;
    private TopPermissionViewDialog topPermissionViewDialog;
    private PermissionRejectDialog rejectDialog;


    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Checking rbTabMain fires mOnCheckedChangeListener, so the first tab fragment is added from
     * here rather than from initData.
     */
    @Override
    protected void initView() {
        //进入主Activity表示App整体启动成功
        GlobalServiceUtil.getInstance().readyMainPage(getApplicationContext(), MainActivity.class.getName());
        //透明状态栏
        UtilsSystem.setTranslucentStatus(this);
        // binding.llCommonTitleView is the same view whose background each tab selection
        // recolours.
        UtilsSystem.setTopView(binding.llCommonTitleView, this);
        //底部导航监听
        binding.rgTabsBottom.setOnCheckedChangeListener(mOnCheckedChangeListener);
        //默认选中第一个Tab
        binding.rbTabMain.setChecked(true);

        // Registers the guide-flag listener and shows the guide now if it has not been completed.
        listenSpLeadingChange();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("is_need_top_ac_jump", false)) {
                // Handled once: a later return to this screen must not open the pay page again.
                getIntent().removeExtra("is_need_top_ac_jump");
                // A missing is_open_config counts as true, so the sale page is the default.
                // Forever-VIP users get a toast and are switched to the personal tab instead. A
                // false value routes to the VIP page, navigated from whatever activity
                // TopActivityManager reports as current.
                if (getIntent().getBooleanExtra("is_open_config", true)) {
                    if (BeanUserInfo.isForeverVip()) {
                        UtilsToast toast = new UtilsToast(MainActivity.this, "账号类型已是永久会员，无需再购买");
                        toast.show(Toast.LENGTH_LONG, Gravity.CENTER);
                        binding.rbTabPersonal.setChecked(true);
                    } else {
                        //页面
                        Router.request("/pay/ActivitySalePay").build().navigation(MainActivity.this);
                    }
                } else {
                    //会员页
                    Router.request("/pay/PayVIPActivity").build().navigation(TopActivityManager.getInstance().getCurrentActivity());
                }
            }
        }
    }


    /**
     * Non-null while an improve-data dialog is open. showImproveDialog creates no second dialog
     * while it is set, and finishDialog clears it.
     */
    private ImproveUserDataDialog improveUserDataDialog = null;

    public void showImproveDialog() {
        if (improveUserDataDialog == null) {
            // Each new dialog resets the cancel flag, so only a cancel during this showing starts
            // the three-day wait.
            SharedPreferencesConfig.getInstance().putBooleanValue("is_cancel_improve_user_dialog", false);
            improveUserDataDialog = new ImproveUserDataDialog(MainActivity.this, new ImproveUserDataDialog.CallBack() {
                @Override
                public void clickCancel() {
                    // Cancel stores the time and the flag that isShowImproveDialog uses for its
                    // wait.
                    SharedPreferencesConfig.getInstance().putLongValue("cancel_improve_user_date", System.currentTimeMillis());
                    SharedPreferencesConfig.getInstance().putBooleanValue("is_cancel_improve_user_dialog", true);
                }

                @Override
                public void clickCertain() {
                    //跳转网页
                    UtilsUrlParam.secfreeLogin("openInvoiceWeb", APPInfo.AppID.improveUserUrl, new SecFreeLoginCall() {
                        @Override
                        public void success(String finalUrl) {
                            Uri uri = Uri.parse(finalUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }

                        @Override
                        public void fail(String msg) {
                            UtilsToast utilsToast = new UtilsToast(getContext(), msg);
                            utilsToast.show(Toast.LENGTH_SHORT,Gravity.CENTER);
                        }
                    });
                    // Set as soon as the request starts, whatever its outcome. This stops the
                    // never-went branch of isShowImproveDialog from matching again.
                    SharedPreferencesConfig.getInstance().putBooleanValue("is_go_to_improve_user_data", true);
                }

                @Override
                public void finishDialog() {
                    improveUserDataDialog = null;
                }
            });
            improveUserDataDialog.showGeneraDialog();
        }

    }


    /**
     * Needs a logged-in user and one of two cases. Either the user cancelled and the saved cancel
     * time passes TimeUtils.isOverThreeDays with span 3, or the user never cancelled, never went
     * to the form, and login_mode is not "3". A missing cancel time defaults to now, so it reads
     * as not yet elapsed.
     */
    public boolean isShowImproveDialog() {
        boolean isCancelDialog = SharedPreferencesConfig.getInstance().getBooleanValue("is_cancel_improve_user_dialog", false);
        //点了取消  三天前后再显示
        return (BeanUserInfo.isSuccessLogin() && isCancelDialog && TimeUtils.isOverThreeDays(new Date(SharedPreferencesConfig.getInstance().getLongValue("cancel_improve_user_date", System.currentTimeMillis())), 3))
                //未点过跳转填写
                || (BeanUserInfo.isSuccessLogin() && !SharedPreferencesConfig.getInstance().getBooleanValue("is_go_to_improve_user_data") && !SharedPreferencesConfig.getInstance().getStringValue("login_mode").equals("3") && !isCancelDialog);
    }

    @Override
    protected void initData() {
        //注册路由
        Router.init();
        // Paired with detachActivity in onDestroy.
        FilePermissionManager.attachActivity(this);

        //默认选中的fragment
        lastFgId = binding.rbTabMain.getId();
        // Lets other code select a tab by position: the index picks a child of rgTabsBottom, so 3
        // checks the fourth child, which then runs the tab listener. An index with no child makes
        // getChildAt return null, and the call is ignored.
        MainActivityDelegate.getInstance().setCallBack(new MainActivityDelegate.CallBack() {
            @Override
            public void setFragmentItem(int index) {
                RadioButton radioButton = (RadioButton) binding.rgTabsBottom.getChildAt(index);
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }
            }
        });


        // With a provider present and the first-start flag unset, this activity opens
        // FirstStartActivity and finishes before the update check runs.
        if (FragmentProviderManager.get() != null && !AppAllSingConfig.isGoToFirstStart) {
            startActivity(new Intent(this, FirstStartActivity.class));
            finish();
            return;
        }

        // The activity is passed inside a WeakReference, so the checker holds it only weakly;
        // "2.0.1" is the version string sent with the check.
        UpdateChecker manager = new UpdateChecker("API_KEY_PLACEHOLDER");
        manager.check("APP_KEY_PLACEHOLDER", "2.0.1", null, null, new WeakReference<>(MainActivity.this), true);

    }

    /**
     * Each selection hides every existing tab fragment and recolours the title bar. It then adds
     * the chosen fragment on first use or shows it, in the one transaction begun here.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            // With no fragment provider, main, train, file and personal get CeshiFragment instances
            // that are created and added once. The branches below then take their show path
            // instead of asking the provider.
            if (FragmentProviderManager.get() == null) {
                if (fg_main == null) {
                    fg_main = new CeshiFragment();
                    fragmentTransaction.add(R.id.fragment_container, fg_main);
                }
                if (fg_train == null) {
                    fg_train = new CeshiFragment();
                    fragmentTransaction.add(R.id.fragment_container, fg_train);
                }
                if (fg_file == null) {
                    fg_file = new CeshiFragment();
                    fragmentTransaction.add(R.id.fragment_container, fg_file);
                }
                if (fg_personal == null) {
                    fg_personal = new CeshiFragment();
                    fragmentTransaction.add(R.id.fragment_container, fg_personal);
                }
            }

            if (checkedId == R.id.rb_tab_main) {
                binding.llCommonTitleView.setBackgroundColor(Color.parseColor("#0D0525"));
                hideAllFragment(fragmentTransaction);
                // fg_main can be null here only when a provider exists, since the block above
                // fills it otherwise.
                if (fg_main == null) {
                    fg_main = FragmentProviderManager.get().getMainFragment();
                    fragmentTransaction.add(R.id.fragment_container, fg_main);
                } else {
                    fragmentTransaction.show(fg_main);
                }
                lastFgId = checkedId;
                fragmentTransaction.commit();
            } else if (checkedId == R.id.rb_tab_train) {
                hideAllFragment(fragmentTransaction);
                binding.llCommonTitleView.setBackgroundColor(Color.parseColor("#1A1527"));
                if (fg_train == null) {
                    fg_train = FragmentProviderManager.get().getTrainFragment();
                    fragmentTransaction.add(R.id.fragment_container, fg_train);
                } else {
                    fragmentTransaction.show(fg_train);
                }
                lastFgId = checkedId;
                fragmentTransaction.commit();
            } else if (checkedId == R.id.rb_tab_file) {
                binding.llCommonTitleView.setBackgroundColor(Color.parseColor("#1A1527"));
                // Without file permission, lastFgId is re-checked, which fires this listener again
                // for the previous tab and redisplays it. The still-uncommitted transaction goes
                // to getFileAllowSetting, whose success paths commit it through showFileFragment.
                if (FilePermissionManager.isHaveFilePermission(getContext(), getActivity())) {
                    hideAllFragment(fragmentTransaction);
                    if (fg_file == null) {
                        fg_file = FragmentProviderManager.get().getFileFragment();
                        fragmentTransaction.add(R.id.fragment_container, fg_file);
                    } else {
                        fragmentTransaction.show(fg_file);
                    }
                    lastFgId = R.id.rb_tab_file;
                    fragmentTransaction.commit();
                } else {
                    group.check(lastFgId);
                    getFileAllowSetting(fragmentTransaction, group);
                }
            } else if (checkedId == R.id.rb_tab_personal) {
                hideAllFragment(fragmentTransaction);
                binding.llCommonTitleView.setBackgroundColor(Color.parseColor("#0D0525"));
                if (fg_personal == null) {
                    fg_personal = FragmentProviderManager.get().getPersonalFragment();
                    fragmentTransaction.add(R.id.fragment_container, fg_personal);
                } else {
                    fragmentTransaction.show(fg_personal);
                }
                lastFgId = checkedId;
                fragmentTransaction.commit();
            }
        }
    };

    /**
     * Runs the file-permission flow: below Android R through the WRITE_EXTERNAL_STORAGE runtime
     * permission, from R on through the all-files dialog. Each path that gains access ends in
     * showFileFragment with the listener's transaction and group.
     */
    private void getFileAllowSetting(FragmentTransaction fragmentTransaction, RadioGroup group) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            //Android10及以下
            topPermissionViewDialog = new TopPermissionViewDialog(getContext());

            int permissionState = PermissionsUtils.checkPermission(
                    getContext(), MainActivity.this.getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );

            // A nonzero state marks the permission as requested and asks for it, with the top hint
            // dialog shown if access is still missing. A zero state opens the dialog whose setting
            // button leads to this app's details screen in system Settings.
            if (permissionState != 0) {
                PermissionsUtils.markRequested(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                //提示打开权限开关
                if (!FilePermissionManager.isHaveFilePermission(getContext(), getActivity())) {
                    topPermissionViewDialog.showGeneraDialog();
                }
                FilePermissionManager.getFilePermission(getContext(), getActivity(), new FilePermissionManager.CallBack() {
                    @Override
                    public void successGetFilePermissionAction() {
                        // Both callbacks close the hint dialog before doing anything else.
                        if (topPermissionViewDialog != null) {
                            topPermissionViewDialog.finishGeneraDialog();
                        }
                        showFileFragment(fragmentTransaction, group);
                    }

                    @Override
                    public void failGetFilePermissionAction() {
                        if (topPermissionViewDialog != null) {
                            topPermissionViewDialog.finishGeneraDialog();
                        }
                        UtilsToast toast = new UtilsToast(getContext(), "该页面需要您申请文件权限，才能访问");
                        toast.show(1000, Gravity.CENTER);
                    }
                });
            } else {
                rejectDialog = new PermissionRejectDialog(getContext(), new PermissionRejectDialog.CallBack() {
                    @Override
                    public void clickSetting() {
                        Intent intent = new Intent()
                                .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.parse("package:"
                                        + getActivity().getApplicationContext().getPackageName()));
                        startActivity(intent);
                    }

                    @Override
                    public void clickCancel() {

                    }

                    @Override
                    public void finishDialog() {

                    }
                }, "因为您已拒绝存储权限，无法为您提供相关功能，请您前往手机应用设置追踪开启！");
                rejectDialog.showGeneraDialog();
            }
        } else {
            //Android11及以上
            if (!FilePermissionManager.isHaveFilePermission(getContext(), getActivity())) {
                // The dialog's setting button starts the request, cancel does nothing, and
                // finishing drops the field.
                allFilePermissionAllowDialog = new AllFilePermissionAllowDialog(getContext(), new AllFilePermissionAllowDialog.CallBack() {
                    @Override
                    public void clickSetting() {
                        //跳转设置
                        FilePermissionManager.getFilePermission(getContext(), MainActivity.this.getActivity(), new FilePermissionManager.CallBack() {
                            @Override
                            public void successGetFilePermissionAction() {
                                showFileFragment(fragmentTransaction, group);
                            }

                            @Override
                            public void failGetFilePermissionAction() {
                                UtilsToast toast = new UtilsToast(getContext(), "该页面需要您申请文件权限，才能访问");
                                toast.show(1000, Gravity.CENTER);
                            }
                        });
                    }

                    @Override
                    public void finishDialog() {
                        allFilePermissionAllowDialog = null;
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
                allFilePermissionAllowDialog.showGeneraDialog();
            } else {
                // Access is already present, so the file tab is shown directly.
                showFileFragment(fragmentTransaction, group);
            }
        }
    }

    /**
     * Does the same hide and add-or-show steps as the listener's file branch, then checks the file
     * tab so the bar matches. That check re-enters the tab listener with the file tab selected.
     */
    public void showFileFragment(FragmentTransaction fragmentTransaction, RadioGroup group) {
        hideAllFragment(fragmentTransaction);
        if (fg_file == null) {
            fg_file = FragmentProviderManager.get().getFileFragment();
            fragmentTransaction.add(R.id.fragment_container, fg_file);
        } else {
            fragmentTransaction.show(fg_file);
        }
        lastFgId = R.id.rb_tab_file;
        group.check(lastFgId);
        fragmentTransaction.commit();
    }

    //隐藏所有的fragment
    public void hideAllFragment(FragmentTransaction fragmentTransaction) {
        // Only fragments created so far are hidden; a null field means that tab has never been
        // shown.
        if (fg_main != null) {
            fragmentTransaction.hide(fg_main);
        }
        if (fg_file != null) {
            fragmentTransaction.hide(fg_file);
        }
        if (fg_queue != null) {
            fragmentTransaction.hide(fg_queue);
        }
        if (fg_personal != null) {
            fragmentTransaction.hide(fg_personal);
        }
        if (fg_train != null) {
            fragmentTransaction.hide(fg_train);
        }
    }


    //只返回,不退出程序
    @Override
    public void onBackPressed() {
        // Needs two presses within 2000 ms. For example, presses at t=10000 and t=11500 differ by
        // 1500, so the second sends a HOME intent. That moves the app to the background instead of
        // finishing this activity.
        if (System.currentTimeMillis() - lastPressTime > 2000) {
            new UtilsToast(this, "再按一次退出本程序").show(Toast.LENGTH_SHORT, Gravity.BOTTOM);
            lastPressTime = System.currentTimeMillis();
            return;
        }else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // The guide listener and the FilePermissionManager attachment are released before
        // super.onDestroy; JobExecutor is destroyed last.
        unregistSpLeadingChange();
        FilePermissionManager.detachActivity(this);
        super.onDestroy();
        JobExecutor.getInstance().destroy();
    }

    /**
     * Returns this activity, so code inside anonymous callbacks can reach it without writing
     * MainActivity.this.
     */
    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    private void listenSpLeadingChange() {
        // Registers before reading the flag, so later changes to show_leading_view are also seen.
        SharedPreferencesConfig.getInstance().sharedPreferences.registerOnSharedPreferenceChangeListener(leadSpListener);
        if (!SharedPreferencesConfig.getInstance().getBooleanValue("show_leading_view", false)) {
            initLeading();
        }
    }

    private void unregistSpLeadingChange() {
        SharedPreferencesConfig.getInstance().sharedPreferences.unregisterOnSharedPreferenceChangeListener(leadSpListener);
    }

    /**
     * Shows the overlay at step one and wires its buttons. Next and back move between groups 1, 2
     * and 3, step three's next moves to group 4, and step four's next stores
     * show_leading_view=true and hides the overlay.
     */
    private void initLeading() {
        binding.layoutLeading.getRoot().setVisibility(View.VISIBLE);
        binding.layoutLeading.group1.setVisibility(View.VISIBLE);
        binding.layoutLeading.tv1Next.setOnClickListener(v -> handle1to2(false));
        binding.layoutLeading.tv2Back.setOnClickListener(v -> handle1to2(true));
        binding.layoutLeading.tv2Next.setOnClickListener(v -> handle2to3(false));
        binding.layoutLeading.tv3Back.setOnClickListener(v -> handle2to3(true));
        binding.layoutLeading.tv3Next.setOnClickListener(v -> {
            binding.layoutLeading.group3.setVisibility(View.GONE);
            binding.layoutLeading.group4.setVisibility(View.VISIBLE);
        });
        binding.layoutLeading.tv4Next.setOnClickListener(v -> {
            SharedPreferencesConfig.getInstance().putBooleanValue("show_leading_view", true);
            binding.layoutLeading.getRoot().setVisibility(View.GONE);
            binding.layoutLeading.group4.setVisibility(View.GONE);
        });
    }

    private void handle1to2(boolean isBack) {
        // isBack true shows group1 and hides group2; false does the reverse.
        binding.layoutLeading.group1.setVisibility(isBack ? View.VISIBLE : View.GONE);
        binding.layoutLeading.group2.setVisibility(isBack ? View.GONE : View.VISIBLE);
    }

    private void handle2to3(boolean isBack) {
        // Same swap between steps two and three.
        binding.layoutLeading.group2.setVisibility(isBack ? View.VISIBLE : View.GONE);
        binding.layoutLeading.group3.setVisibility(isBack ? View.GONE : View.VISIBLE);
    }

    /**
     * Held in a field so it stays strongly reachable, since SharedPreferences references
     * registered listeners weakly. Writing true, as step four does, returns early. Writing false,
     * or removing the key so the default false is read, shows the guide again.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener leadSpListener = (sharedPreferences, key) -> {
        if (key.equals("show_leading_view")) {
            if (sharedPreferences.getBoolean("show_leading_view", false)) {
                return;
            }
            initLeading();
        }
    };

}
