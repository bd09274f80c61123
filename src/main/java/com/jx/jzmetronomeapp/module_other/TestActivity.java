/*
 * Shows a screen whose buttons each open one of five activities: about us, delete account, VIP
 * exchange, settings and help center. The view binding comes from the base class. initView wires
 * the click handlers, and initData fetches the shared-preferences and router configuration
 * instances.
 */
package com.jx.jzmetronomeapp.module_other;

import android.content.Intent;

import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.config.RouterConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.module_other.databinding.ActivityTestBinding;
import com.jx.jzmetronomeapp.module_other.ui.ActivityAboutUs;
import com.jx.jzmetronomeapp.module_other.ui.ActivityDeleteAccount;
import com.jx.jzmetronomeapp.module_other.ui.ActivityHelpCenter;
import com.jx.jzmetronomeapp.module_other.ui.ActivitySetting;
import com.jx.jzmetronomeapp.module_other.ui.ExchangeVIPActivity;

public class TestActivity extends BaseBindingActivity<ActivityTestBinding> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Each listener builds an explicit Intent with this activity as the context and starts the
        // named target screen.
        binding.jumpAboutUsActivity.setOnClickListener(view -> startActivity(new Intent(TestActivity.this, ActivityAboutUs.class)));
        binding.jumpDeleteAccountActivity.setOnClickListener(view -> startActivity(new Intent(TestActivity.this, ActivityDeleteAccount.class)));
        binding.jumpExchangeActivity.setOnClickListener(view -> startActivity(new Intent(TestActivity.this, ExchangeVIPActivity.class)));
        binding.jumpSettingActivity.setOnClickListener(view -> startActivity(new Intent(TestActivity.this, ActivitySetting.class)));
        binding.jumpHelpCenter.setOnClickListener(view -> startActivity(new Intent(TestActivity.this, ActivityHelpCenter.class)));
    }

    @Override
    protected void initData() {
        // Both calls discard their result, so they matter only for whatever getInstance does when
        // given this context.
        SharedPreferencesConfig.getInstance(this);
        RouterConfig.getInstance(this);
    }
}
