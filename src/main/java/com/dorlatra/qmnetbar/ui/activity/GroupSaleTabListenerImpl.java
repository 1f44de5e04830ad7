/*
 * Adapts TabScrollView's tab callback to NewGroupSaleActivity, passing the selected position
 * through unchanged.
 */
package com.dorlatra.qmnetbar.ui.activity;

import com.dorlatra.qmnetbar.view.widget.TabScrollView;

/**
 * Hands each page change of the tab view to NewGroupSaleActivity.onTabSelected.
 */
class GroupSaleTabListenerImpl implements TabScrollView.TabListener {
    final NewGroupSaleActivity activity;

    GroupSaleTabListenerImpl(NewGroupSaleActivity newGroupSaleActivity) {
        activity = newGroupSaleActivity;
    }

    @Override
    public void onTabSelected(int position) {
        // No mapping or bounds check happens here; the activity gets the position exactly as the
        // tab view reports it.
        activity.onTabSelected(position);
    }
}
