/*
 * Binds ShortVideoTypeFragment's empty view and its text after the base list bindings. The empty
 * view gets a DebouncingOnClickListener that passes the clicked view to target.onViewClicked;
 * unbind nulls both fields after the base unbind.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;
import butterknife.internal.DebouncingOnClickListener;

public class ShortVideoTypeFragment$$ViewBinder<T extends com.dorlatra.qmnetbar.ui.fragment.ShortVideoTypeFragment> extends com.dorlatra.qmnetbar.base.BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'onViewClicked'");
    target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
    // Further clicks are ignored until the main thread has run once after the first click, so a
    // quick double tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmptyView = finder.castView(finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'"), R.id.tvEmptyView, "field 'tvEmptyView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rl_empty_view = null;
    target.tvEmptyView = null;
  }
}
