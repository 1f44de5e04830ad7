/*
 * Tracks the selected tab of InformationFragment's pager. On each selection it tells the page
 * being left to release its video.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

/**
 * Leaving a tab of InformationFragment releases the video that page may be playing.
 */
class InformationPageChangeListener implements ViewPager.OnPageChangeListener {
    final InformationFragment fragment;
    final FragmentPagerItemAdapter adapter;
    private int current;

    InformationPageChangeListener(InformationFragment fragment, FragmentPagerItemAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        // The old index is used before current is updated, so moving from tab 0 to tab 2 releases
        // page 0 and then stores 2. Pages that are not InformationItemFragment are skipped.
        Fragment left = adapter.getPage(current);
        if (left instanceof InformationItemFragment) {
            ((InformationItemFragment) left).releaseVideo();
        }
        current = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
