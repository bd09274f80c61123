/*
 * Test screen with two buttons, each opening a payment screen: one opens PayVIPActivity and the
 * other opens ActivitySalePay. The buttons come from the ActivityTestPayBinding fields. When data
 * is initialised, it also fetches the shared-preferences config, passing this activity as the
 * context.
 */
package com.jx.jzmetronomeapp.module_pay;

import android.content.Intent;

import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.module_pay.databinding.ActivityTestPayBinding;
import com.jx.jzmetronomeapp.module_pay.pay.PayVIPActivity;
import com.jx.jzmetronomeapp.module_pay.salepay.ActivitySalePay;

public class TestPayActivity extends BaseBindingActivity<ActivityTestPayBinding> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Each click builds a fresh explicit Intent, so repeated taps start the target activity
        // again each time.
        binding.jumpPayActivity.setOnClickListener(view -> {
            Intent intent = new Intent(this, PayVIPActivity.class);
            startActivity(intent);
        });
        binding.jumpSalePayActivity.setOnClickListener(view -> {
            Intent intent = new Intent(this, ActivitySalePay.class);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // The returned instance is not stored here.
        SharedPreferencesConfig.getInstance(this);
    }

}
