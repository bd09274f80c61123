/*
 * Settings screen that shows a logout button when the user is logged in and displays the cache
 * size with an option to clear it. Logout and cache clearing both ask for confirmation through a
 * SettingAboutDialog kept in one shared field, which is set back to null when the dialog finishes.
 * It also holds an overlay-permission listener that opens the system permission page through a
 * result launcher. The launcher's callback calls updateListener, which has an empty body.
 */
package com.jx.jzmetronomeapp.module_other.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.utils.FloatDialogActivity;
import com.jx.jzmetronomeapp.common.utils.UtilCleanCache;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.UtilsToast;
import com.jx.jzmetronomeapp.common.viewmodel.PersonalViewModel;
import com.jx.jzmetronomeapp.common.viewmodel.ViewModelHolder;
import com.jx.jzmetronomeapp.library_dialog.SettingAboutDialog;
import com.jx.jzmetronomeapp.module_other.databinding.ActivitySettingBinding;

public class ActivitySetting extends BaseBindingActivity<ActivitySettingBinding> {
    /**
     * Built on first use in the checked-change listener and reused afterwards.
     */
    private Intent goFloatPermission;
    /**
     * Holds whichever confirmation dialog was opened last. Each dialog's finishDialog clears it.
     */
    private SettingAboutDialog settingAboutDialog;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        UtilsSystem.setTranslucentStatus(this);
        UtilsSystem.setCommonTitleNormal(this, binding.settingTitle.getRoot(), "设置", v -> finish());
        updateListener();
        BeanUserInfo.getInstance();
        // The logout button appears only for a logged-in user. Otherwise it is GONE, so it takes
        // no space.
        if (BeanUserInfo.isSuccessLogin()) {
            binding.btnExitLogin.setVisibility(View.VISIBLE);
            binding.btnExitLogin.setOnClickListener(v -> {
                showOutSureDialog();
            });
        } else {
            binding.btnExitLogin.setVisibility(View.GONE);
        }


        /**清理缓存**/
        try {
            // If reading the size throws, a fallback message is shown instead. Because that text
            // is not "0.00M", tapping clear still opens the dialog.
            binding.tvClean.setText(UtilCleanCache.getTotalCacheSize(this));
        } catch (Exception e) {
            binding.tvClean.setText("获取缓存数据失败");
            e.printStackTrace();
        }
        binding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when the shown text differs from "0.00M". A clear writes
                // exactly that text, so taps after a clear do nothing until the screen is rebuilt.
                if (!binding.tvClean.getText().equals("0.00M")) {
                    showClearDialog();
                }
            }
        });
    }

    @Override
    protected void initData() {
        Router.init();
    }

    private void showOutSureDialog() {
        settingAboutDialog = new SettingAboutDialog(this, new SettingAboutDialog.CallBack() {
            @Override
            public void clickCertain() {
                // Logout resets state in this order: view-model login flag, stored "user_id" key,
                // user singleton. Only then does it update the UI and close the screen.
                ViewModelHolder.get(PersonalViewModel.class).setLogin(false);
                SharedPreferencesConfig.getInstance().removeKey("user_id");
                BeanUserInfo.getInstance().resetUser();
                binding.btnExitLogin.setVisibility(View.GONE);
                new UtilsToast(ActivitySetting.this, "退出登录成功").show(0, Gravity.CENTER);
                finish();
            }

            @Override
            public void clickCancel() {

            }

            @Override
            public void finishDialog() {
                settingAboutDialog = null;
            }
        });
        settingAboutDialog.setTitleText("是否确认退出登录");
        settingAboutDialog.showGeneraDialog();
    }

    private void showClearDialog() {
        settingAboutDialog = new SettingAboutDialog(this, new SettingAboutDialog.CallBack() {
            @Override
            public void clickCertain() {
                UtilCleanCache.clearAllCache(ActivitySetting.this);
                // The label is set to the fixed "0.00M" rather than recomputed, which also matches
                // the guard in the click listener.
                binding.tvClean.setText("0.00M");
            }

            @Override
            public void clickCancel() {

            }

            @Override
            public void finishDialog() {
                settingAboutDialog = null;
            }
        });
        settingAboutDialog.setTitleText("是否清除应用缓存");
        settingAboutDialog.showGeneraDialog();
    }

    private void updateListener() {
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed. The Activity Result API requires registration before the activity reaches
     * STARTED.
     */
    private final ActivityResultLauncher<Intent> fullFilePermission = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            updateListener();
        }
    });
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (goFloatPermission == null) {
                goFloatPermission = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The "package:" URI points the system page at this app's own overlay setting.
                goFloatPermission.setData(Uri.parse("package:" + getPackageName()));
            }
            // Any toggle, on or off, launches the permission page.
            fullFilePermission.launch(goFloatPermission);
            // Half a second after the launch, a float dialog is opened over it. The Handler uses
            // the looper of the calling thread, which here is the UI thread of the listener.
            new Handler().postDelayed(() -> runOnUiThread(() -> FloatDialogActivity.openAFloatDialog(ActivitySetting.this, true)), 500);
        }
    };

}
