/*
 * Binds MyGroupSaleListFragment's empty view and its text after the base list bindings, and
 * attaches a MyGroupSaleClickListener to the tv_go_group_sale view. unbind nulls the two stored
 * fields after the base unbind.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class MyGroupSaleListFragment$$ViewBinder<T extends com.dorlatra.qmnetbar.ui.fragment.MyGroupSaleListFragment> extends com.dorlatra.qmnetbar.base.BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.rl_empty_view = finder.castView(finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view'"), R.id.rl_empty_view, "field 'rl_empty_view'");
    target.tvEmptyView = finder.castView(finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'"), R.id.tvEmptyView, "field 'tvEmptyView'");
    // This view is found only to attach the listener; no field holds it.
    view = finder.findRequiredView(source, R.id.tv_go_group_sale, "method 'onViewClicked'");
    view.setOnClickListener(new MyGroupSaleClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rl_empty_view = null;
    target.tvEmptyView = null;
  }
}
