/*
 * Backs the chooser's pager with exactly two fragments. setData builds a ConfigListFragment from
 * the first title and a ConfigMineFragment from the second, and getItem hands them out by
 * position.
 */
package com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.ConfigListFragment;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.ConfigMineFragment;

import java.util.ArrayList;
import java.util.List;

/** The chooser's two pages: the default configs and the user's own, each told its list by its title. */
public class VirtualKeyboardMainVPAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public VirtualKeyboardMainVPAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    public void setData(List<String> titles) {
        // Clears and rebuilds, so titles needs at least two entries; any further titles are
        // ignored.
        fragments.clear();
        fragments.add(new ConfigListFragment().setArgument(titles.get(0)));
        fragments.add(new ConfigMineFragment().setArgument(titles.get(1)));
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers can reach the page fragments directly.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
