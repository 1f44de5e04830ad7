/*
 * A debounced click listener that calls MyGroupSaleListFragment.onViewClicked with no arguments,
 * so the clicked view is dropped; it also holds the binder it was constructed with.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyGroupSaleClickListener extends DebouncingOnClickListener {
  final MyGroupSaleListFragment$$ViewBinder binder;

  final MyGroupSaleListFragment target;

  MyGroupSaleClickListener(MyGroupSaleListFragment$$ViewBinder binder,
      MyGroupSaleListFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked();
  }
}
