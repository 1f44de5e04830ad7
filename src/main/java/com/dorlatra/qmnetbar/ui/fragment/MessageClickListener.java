/*
 * A debounced click listener that passes the clicked view to MessageFragment.onViewClicked and
 * also holds the binder given at construction.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageClickListener extends DebouncingOnClickListener {
  final MessageFragment$$ViewBinder binder;

  final MessageFragment target;

  MessageClickListener(MessageFragment$$ViewBinder binder, MessageFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
