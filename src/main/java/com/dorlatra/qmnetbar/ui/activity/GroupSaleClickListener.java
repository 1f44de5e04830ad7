/*
 * Forwards a debounced tap to NewGroupSaleActivity.onViewClicked(), which takes no view, so this
 * listener fits a view with a single action.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on iv_right that calls the no-argument onViewClicked.
 */
class GroupSaleClickListener extends DebouncingOnClickListener {
    final NewGroupSaleActivity$$ViewBinder binder;
    final NewGroupSaleActivity activity;

    GroupSaleClickListener(NewGroupSaleActivity$$ViewBinder newGroupSaleActivity$$ViewBinder, NewGroupSaleActivity newGroupSaleActivity) {
        binder = newGroupSaleActivity$$ViewBinder;
        activity = newGroupSaleActivity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is ignored; the base class skips a tap that comes before it re-enables
        // itself.
        activity.onViewClicked();
    }
}
