/*
 * Builds a minimal BaseBindingActivity subclass with Robolectric and checks what the base class
 * does during setup. The binding's root becomes the content view, the binding exists before
 * initData, and initData runs before initView. The activity also becomes TopActivityManager's
 * current activity.
 */
package com.jx.jzmetronomeapp.common.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.jx.jzmetronomeapp.common.databinding.CommonNoNetworkBinding;
import com.jx.jzmetronomeapp.common.utils.TopActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingActivityTest {

    public static class NoNetworkActivity extends BaseBindingActivity<CommonNoNetworkBinding> {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            // The test expects the binding to be built even though this layout id is 0.
            return 0;
        }

        @Override
        protected void initData() {
            // Records whether binding was already set when initData ran.
            calls.add("initData:" + (binding != null));
        }

        @Override
        protected void initView() {
            calls.add("initView");
            // Dereferences binding, so initView relies on it having been created.
            binding.tvNoNet.setText("offline");
        }
    }

    @Test
    public void buildsShowsAndRegistersItsBinding() {
        NoNetworkActivity activity = Robolectric.buildActivity(NoNetworkActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.binding.getRoot(), content.getChildAt(0));
        assertEquals("offline", activity.binding.tvNoNet.getText().toString());
        assertEquals(List.of("initData:true", "initView"), activity.calls);
        assertSame(activity, TopActivityManager.getInstance().getCurrentActivity());
    }
}
