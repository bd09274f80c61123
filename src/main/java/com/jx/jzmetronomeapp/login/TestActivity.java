/*
 * Screen whose only wired control is a button that opens LoginActivity; initView sets the click
 * handler through the generated binding, and initData obtains the SharedPreferencesConfig and
 * RouterConfig instances with this activity as context.
 */
package com.jx.jzmetronomeapp.login;

import android.content.Intent;

import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.config.RouterConfig;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.login.databinding.ActivityTestBinding;
import com.jx.jzmetronomeapp.login.entry.LoginActivity;

public class TestActivity extends BaseBindingActivity<ActivityTestBinding> {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // binding is inherited from BaseBindingActivity and must already be assigned when initView
        // runs, or this line throws.
        binding.jumpLoginActivity.setOnClickListener(view -> {
            startActivity(new Intent(TestActivity.this,LoginActivity.class));
        });
    }

    @Override
    protected void initData() {
        // Initialise the shared singletons early
        SharedPreferencesConfig.getInstance(this);
        RouterConfig.getInstance(this);
    }
}
