/*
 * Serves the group-sale pager a fixed list of fragments. The page count is the list size, and each
 * page is the fragment at that index. FragmentPagerAdapter asks getItem only for pages it has not
 * yet added to the FragmentManager.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The two group-sale pages, straight from the given list of fragments.
 */
class GroupSalePagerAdapter extends FragmentPagerAdapter {
    final NewGroupSaleActivity activity;
    final List fragments;

    GroupSalePagerAdapter(NewGroupSaleActivity newGroupSaleActivity, FragmentManager manager, List list) {
        super(manager);
        activity = newGroupSaleActivity;
        fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The list is raw, so each element is cast. The list is read at call time, so a change to
        // it changes what later pages return.
        return (Fragment) fragments.get(position);
    }
}
