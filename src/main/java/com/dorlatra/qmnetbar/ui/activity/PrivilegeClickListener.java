/*
 * Relays a debounced tap, with the tapped view, to PrivilegeUpgradeActivity.onViewClicked. The
 * base class drops taps that come too quickly after one another.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click of tv_go, passed to onViewClicked.
 */
class PrivilegeClickListener extends DebouncingOnClickListener {
    final PrivilegeUpgradeActivity$$ViewBinder binder;
    final PrivilegeUpgradeActivity activity;

    PrivilegeClickListener(PrivilegeUpgradeActivity$$ViewBinder binder, PrivilegeUpgradeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Only the activity is used; the binder is kept but not read here.
        activity.onViewClicked(view);
    }
}
