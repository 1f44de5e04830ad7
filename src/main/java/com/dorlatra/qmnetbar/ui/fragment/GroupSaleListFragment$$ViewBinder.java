/*
 * Binds GroupSaleListFragment's empty view and two text views after the base binder's fields.
 * Debounced clicks on both the empty view and the top area go to the same onViewClicked(View),
 * which tells them apart by view id. The top area is looked up only to attach its click listener
 * and is not stored, so unbind clears the three stored fields.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVFragment$$ViewBinder;

public class GroupSaleListFragment$$ViewBinder<T extends GroupSaleListFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'onViewClicked'");
    target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmptyView = finder.castView(finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'"), R.id.tvEmptyView, "field 'tvEmptyView'");
    target.tv_tips = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"), R.id.tv_tips, "field 'tv_tips'");
    // The view variable is reused here, but the empty view's listener is already attached, so
    // nothing is lost.
    view = finder.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rl_empty_view = null;
    target.tvEmptyView = null;
    target.tv_tips = null;
  }
}
