/*
 * Pager adapter that serves a list of Fragments in list order; only the current page's fragment is
 * resumed, and the others stay at most started.
 */
package com.jx.jzmetronomeapp.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面适配器，每页一个 Fragment
 */
public class MyFileFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MyFileFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept, not copied; after changing it, call notifyDataSetChanged.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
