/*
 * Builds a help screen with two fixed, non-scrolling vertical lists: usage tutorials and common
 * questions. Each list shows its titles in the order of a string array and pairs each title with a
 * page address from a title-keyed map. initData fills the maps and then creates one HelpAdapter
 * per list. The adapter keeps the map itself and reads it later, so the maps must be filled before
 * the adapters are built.
 */
package com.jx.jzmetronomeapp.module_other.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.router.core.Router;
import com.jx.jzmetronomeapp.common.base.activity.BaseBindingActivity;
import com.jx.jzmetronomeapp.common.utils.UtilsSystem;
import com.jx.jzmetronomeapp.common.utils.kefu.UtilKeFu;
import com.jx.jzmetronomeapp.module_other.databinding.ActivityHelpCenterBinding;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ActivityHelpCenter extends BaseBindingActivity<ActivityHelpCenterBinding> {
    private Context context;
    /**
     * Title-to-address maps. Keys must match the array entries character for character, because
     * HelpAdapter looks up the address by the displayed title.
     */
    private final HashMap<String, String> useTeachMap = new HashMap<>();
    private final HashMap<String, String> QAMap = new HashMap<>();
    /**
     * The array order sets the row order, because the adapter indexes the key list by position.
     * HashMap iteration order plays no part in it.
     */
    private final String[] use_list = {"节拍器的功能分布与介绍",
                                       "如何调节出想要的节拍",
                                       "趣味训练玩法介绍"};
    private final String[] often_list = {"申请权限常见问题"};

    private void initMapData() {
        QAMap.put("申请权限常见问题", "https://www.helpdesk.example/support/6849.html?appFlag=1");

        useTeachMap.put("如何调节出想要的节拍", "https://www.helpdesk.example/support/6847.html?appFlag=1");
        useTeachMap.put("节拍器的功能分布与介绍", "https://www.helpdesk.example/support/6846.html?appFlag=1");
        useTeachMap.put("趣味训练玩法介绍", "https://www.helpdesk.example/support/6848.html?appFlag=1");
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Title bar with empty text; its back action closes this screen.
        UtilsSystem.setCommonTitleNormal(this, binding.hcTitle.getRoot(), "", v -> finish());
        binding.hcTitle.ivCommonTitleKefu.setVisibility(View.VISIBLE);
        // The customer-service icon is hidden by default in the shared title layout, so it is made
        // visible here and wired up.
        binding.hcTitle.ivCommonTitleKefu.setOnClickListener(v->UtilKeFu.openInWebView(this, "android_Tutorial"));
    }

    @Override
    protected void initData() {
        Router.init();
        context = this;
        // Must precede initOutData, since the adapters take their row count from the map sizes.
        initMapData();
        initOutData();
    }

    private void initOutData() {
        List<String> useKeyList = Arrays.asList(use_list);
        HelpAdapter useHelpAdapter = new HelpAdapter(context, useTeachMap, useKeyList);
        // Vertical scrolling is turned off on the layout manager, so the list never scrolls by
        // itself. Each list here holds at most three rows.
        binding.helpUseList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.helpUseList.setAdapter(useHelpAdapter);

        List<String> oftenKeyList = Arrays.asList(often_list);
        HelpAdapter oftenHelpAdapter = new HelpAdapter(context, QAMap, oftenKeyList);
        binding.helpOftenList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.helpOftenList.setAdapter(oftenHelpAdapter);
    }
}
