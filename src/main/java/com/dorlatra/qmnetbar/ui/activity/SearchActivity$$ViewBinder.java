/*
 * Wires SearchActivity to its layout. bind looks up each view by ID, stores the search box, the
 * empty view and its text in the activity, and attaches debounced click handlers; unbind later
 * drops the stored references.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.qmnetbar.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the ID, putting the quoted description in the
    // message, so a renamed view fails at bind time.
    view = finder.findRequiredView(source, R.id.ed_search, "field 'ed_search'");
    target.ed_search = finder.castView(view, R.id.ed_search, "field 'ed_search'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
    target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
    // Clicks on the empty view go to SearchEmptyClickListener, which receives this binder and the
    // activity.
    view.setOnClickListener(new SearchEmptyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'");
    target.tvEmptyView = finder.castView(view, R.id.tvEmptyView, "field 'tvEmptyView'");
    // The search button is never stored in a field; only its click is wired, straight to
    // clickSearch.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ed_search = null;
    target.rl_empty_view = null;
    target.tvEmptyView = null;
  }
}
