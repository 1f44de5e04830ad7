/*
 * Forwards a debounced tap on the view it is set on to GroupSaleDetailActivity.onViewClicked,
 * passing that view along unchanged.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler that passes the tapped view to onViewClicked, the same target as
 * GroupSaleDetailJoinClickListener.
 */
class GroupSaleDetailAddressClickListener extends DebouncingOnClickListener {
  final GroupSaleDetailActivity$$ViewBinder binder;
  final GroupSaleDetailActivity activity;

  GroupSaleDetailAddressClickListener(
    GroupSaleDetailActivity$$ViewBinder binder, GroupSaleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The DebouncingOnClickListener base calls doClick only for taps it lets through, so several
    // quick taps in a row reach onViewClicked once.
    activity.onViewClicked(view);
  }
}
