/*
 * Pager adapter that serves the invitation screen's pages straight from the fragment list it was
 * built with, so page count and order follow that list.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class InvitationPagerAdapter extends FragmentPagerAdapter {
    final InvitationActivity activity;
    final List fragments;

    InvitationPagerAdapter(InvitationActivity invitationActivity, FragmentManager manager, List list) {
        super(manager);
        activity = invitationActivity;
        fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The cast is unchecked, so every list entry must be a Fragment.
        return (Fragment) fragments.get(position);
    }
}
