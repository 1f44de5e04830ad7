/*
 * Forwards a click from the search screen's empty view to SearchActivity.clickEmptyView. The click
 * passes through ButterKnife's debouncing listener, which ignores rapid repeat clicks.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchEmptyClickListener extends DebouncingOnClickListener {
  final SearchActivity$$ViewBinder binder;
  final SearchActivity activity;

  SearchEmptyClickListener(SearchActivity$$ViewBinder binder, SearchActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickEmptyView();
  }
}
