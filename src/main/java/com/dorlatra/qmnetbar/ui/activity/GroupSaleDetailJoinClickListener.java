/*
 * Relays a debounced tap to GroupSaleDetailActivity.onViewClicked. It keeps the binder and the
 * activity it was built with, and only the activity is used when a tap arrives.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler that passes the tapped view to onViewClicked, so the activity can tell which
 * view was tapped.
 */
class GroupSaleDetailJoinClickListener extends DebouncingOnClickListener {
  final GroupSaleDetailActivity$$ViewBinder binder;
  final GroupSaleDetailActivity activity;

  GroupSaleDetailJoinClickListener(
    GroupSaleDetailActivity$$ViewBinder binder, GroupSaleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view is passed through as received; nothing here checks which view it is.
    activity.onViewClicked(view);
  }
}
