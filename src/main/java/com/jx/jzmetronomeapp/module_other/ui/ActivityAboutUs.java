/*
 * Fills the about page once in initView: the title with a back action, the app label, the version,
 * the agreement link and the delete-account entry. onResume reruns only the visibility of the
 * delete entry.
 */
package com.jx.jzmetronomeapp.module_other.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.common.utils.JumpAcUtil;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.module_other.databinding.ActivityAboutUsBinding;

/**
 * 关于我们: app name and version, the user agreement, and the delete-account entry, which shows
 * only for a logged-in user.
 */
public class ActivityAboutUs extends BaseBindingActivity<ActivityAboutUsBinding> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        UtilsSystem.setCommonTitleNormal(this, binding.aboutTitle.getRoot(), "关于我们", v -> finish());
        // The label comes from the manifest's application entry through PackageManager, so it
        // follows the installed app.
        binding.tvMineAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // For example, versionName 1.2 shows as 版本1.2. If the package lookup fails, the text
            // keeps whatever the layout set.
            binding.tvMineAppVersion.setText("版本" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding.tvMineAgreement.setOnClickListener(v -> JumpAcUtil.jumpAgreementWbPage(this, false, false));
        // Opens ActivityDeleteAccount; coming back from it triggers onResume below.
        binding.tvDeleteId.setOnClickListener(v -> startActivity(new Intent(this, ActivityDeleteAccount.class)));
    }

    @Override
    protected void initData() {
        Router.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every return, so the entry goes away once the account is deleted.
        int deleteVisibility = BeanUserInfo.isSuccessLogin() ? View.VISIBLE : View.GONE;
        binding.tvDeleteId.setVisibility(deleteVisibility);
        // The divider follows the entry, so no separator is left behind when the entry is hidden.
        binding.viewDeleteLine.setVisibility(deleteVisibility);
    }
}
