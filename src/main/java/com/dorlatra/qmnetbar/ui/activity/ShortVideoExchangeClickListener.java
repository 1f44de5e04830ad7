/*
 * Forwards a debounced tap to ShortVideoActivity.onViewClicked, in the same way as the other three
 * forwarders. The binder field is set in the constructor and never read here.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener drops rapid repeated clicks. doClick hands the view to onViewClicked,
 * which branches on its ID.
 */
class ShortVideoExchangeClickListener extends DebouncingOnClickListener {
  final ShortVideoActivity$$ViewBinder binder;
  final ShortVideoActivity activity;

  ShortVideoExchangeClickListener(ShortVideoActivity$$ViewBinder binder, ShortVideoActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
