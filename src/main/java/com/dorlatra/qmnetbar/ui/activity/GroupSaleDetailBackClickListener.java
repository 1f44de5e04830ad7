/*
 * Forwards a debounced tap, with its view, to GroupSaleDetailActivity.onViewClicked, the same
 * handler the other group-sale detail listeners call.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The DebouncingOnClickListener base drops taps that come in quick succession before doClick runs.
 */
class GroupSaleDetailBackClickListener extends DebouncingOnClickListener {
  final GroupSaleDetailActivity$$ViewBinder binder;
  final GroupSaleDetailActivity activity;

  GroupSaleDetailBackClickListener(GroupSaleDetailActivity$$ViewBinder binder, GroupSaleDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
