/*
 * Binds InformationFragment's tab strip, pager, empty view and search icon, each found as
 * required, so a missing id fails binding with the quoted field name. Debounced clicks on the
 * empty view go to clickEmptyView and on the search icon to clickSearch. It extends no base
 * binder, so unbind clears only these four fields.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.qmnetbar.R;

public class InformationFragment$$ViewBinder<T extends InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.viewPagerTab, "field 'viewPagerTab'");
    target.viewPagerTab = finder.castView(view, R.id.viewPagerTab, "field 'viewPagerTab'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // Only the empty view and the search icon get click listeners; the tab strip and pager are
    // just stored.
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view' and method 'clickEmptyView'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmptyView();
      }
    });
    // The search icon click is routed to clickSearch.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'clickSearch'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPagerTab = null;
    target.viewPager = null;
    target.ll_empty_view = null;
    target.iv_search = null;
  }
}
