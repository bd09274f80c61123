/*
 * Hosts three task-list pages (done, in progress, failed) in a ViewPager that is linked to a
 * TabLayout. initView builds the pages, the adapter and the tab badges. The fragment arguments
 * Bundle is shared state here: the tab listener writes the selected index under "jump_page", and
 * onResume reads it back to pick the page. onResume also shows a badge on the failed tab when
 * "fail_count" is nonzero, then resets that count. Whoever creates this fragment may preset both
 * keys to choose the first page and flag failures.
 */
package com.jx.jzmetronomeapp.home.queuefile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jx.jzmetronomeapp.common.adapter.MyFileFragmentAdapter;
import com.jx.jzmetronomeapp.common.base.fragment.BaseBindingFragment;
import com.jx.jzmetronomeapp.home.R;
import com.jx.jzmetronomeapp.home.databinding.FragmentQueueFileBinding;
import com.jx.jzmetronomeapp.home.queuefile.worklist.DoingFragment;
import com.jx.jzmetronomeapp.home.queuefile.worklist.DoneFragment;
import com.jx.jzmetronomeapp.home.queuefile.worklist.NotDoneFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @description 任务队列Fragment
 */
public class QueueFileFragment extends BaseBindingFragment<FragmentQueueFileBinding> {
    private static final String TAG = "FragmentFile";

    /**
     * Pages in tab order; the index of each page must match its title in title and the values
     * stored under "jump_page".
     */
    private List<Fragment> list;

    /**
     * Tab texts by position: 0 done, 1 in progress, 2 failed, in the same order as list.
     */
    private final String[] title = {"已完成", "进行中", "失败任务"};

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        initFragment();

    }

    @Override
    protected void initData(Context context) {

    }


    public void initFragment() {
        list = new ArrayList<>();
        list.add(new DoneFragment());
        list.add(new DoingFragment());
        list.add(new NotDoneFragment());



        //绑定viewpager
        binding.fileTitleText.setupWithViewPager(binding.fileListContent);
        // setupWithViewPager is called first so the TabLayout follows adapter changes and creates
        // one tab per page when the adapter is set; the loop below relies on those tabs existing.
        binding.fileListContent.setAdapter(new MyFileFragmentAdapter(getChildFragmentManager(), list));

        //添加tabs
        for (int i = 0; i < title.length; i++) {
            // Assumes the adapter produced at least title.length tabs. Each badge is created here,
            // offset and hidden, so later code only has to toggle its visibility.
            binding.fileTitleText.getTabAt(i).setCustomView(R.layout.custom_tab);
            binding.fileTitleText.getTabAt(i).getOrCreateBadge().setHorizontalOffset(-15);
            binding.fileTitleText.getTabAt(i).getOrCreateBadge().setVerticalOffset(12);
            binding.fileTitleText.getTabAt(i).getOrCreateBadge().setVisible(false);
        }

        //设置缓存页面数
        binding.fileListContent.setOffscreenPageLimit(2);
        //设置tabgroup 标题
        Objects.requireNonNull(binding.fileTitleText.getTabAt(0)).setText(title[0]);
        Objects.requireNonNull(binding.fileTitleText.getTabAt(1)).setText(title[1]);
        Objects.requireNonNull(binding.fileTitleText.getTabAt(2)).setText(title[2]);

        //tablayout 切换监听器
        binding.fileTitleText.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中小红点隐藏
                tab.getOrCreateBadge().setVisible(false);
                // Remembers the selected page in the arguments so onResume can reopen it; if the
                // fragment has no arguments, nothing is remembered.
                Bundle arguments = getArguments();
                if(arguments!=null) {
                    // Copies positions 0 to 2 as they are; any other position leaves the stored
                    // value unchanged.
                    switch (binding.fileTitleText.getSelectedTabPosition()) {
                        case 0: {
                            arguments.putInt("jump_page", 0);
                            break;
                        }
                        case 1: {
                            arguments.putInt("jump_page", 1);
                            break;
                        }
                        case 2: {
                            arguments.putInt("jump_page",  2);
                            break;
                        }
                    }
                }
                tab.getOrCreateBadge().setVisible(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 for a missing key, so an absent count shows no badge. Resetting
        // the count to 0 means the badge is raised once for each nonzero count.
        if(arguments!=null&&arguments.getInt("fail_count")!=0){
            binding.fileTitleText.getTabAt(2).getOrCreateBadge().setVisible(true);
            arguments.putInt("fail_count",0);
        }
        // A missing "jump_page" also reads as 0 and selects the done page. For example, arguments
        // holding jump_page = 2 open the failed page.
        if(arguments!=null&&arguments.getInt("jump_page")==1) {
            binding.fileListContent.setCurrentItem(1); //需要跳转FragmentList切换item
        } else if(arguments!=null&&arguments.getInt("jump_page")==0) {
            binding.fileListContent.setCurrentItem(0);
        } else if(arguments!=null&&arguments.getInt("jump_page")==2) {
            //跳转失败任务page
            binding.fileListContent.setCurrentItem(2);
        }
    }

}
