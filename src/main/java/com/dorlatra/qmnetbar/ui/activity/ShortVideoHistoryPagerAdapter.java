/*
 * Pager adapter for the short-video history screen that hands out fragments from the list given at
 * construction, in list order, with one page per entry.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class ShortVideoHistoryPagerAdapter extends FragmentPagerAdapter {
    final ShortVideoHistoryActivity activity;
    final List fragments;

    ShortVideoHistoryPagerAdapter(ShortVideoHistoryActivity shortVideoHistoryActivity, FragmentManager manager, List list) {
        super(manager);
        activity = shortVideoHistoryActivity;
        fragments = list;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The cast is unchecked: each list entry must be a Fragment.
        return (Fragment) fragments.get(position);
    }
}
