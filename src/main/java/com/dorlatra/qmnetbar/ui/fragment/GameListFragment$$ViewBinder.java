/*
 * Connects GameListFragment to its layout after the base binder has bound its own fields. It finds
 * the required empty-state view, stores it in rl_empty_view and sends debounced clicks on it to
 * clickEmptyView. unbind clears that field once the base class has cleared its own.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseRVFragment$$ViewBinder;

public class GameListFragment$$ViewBinder<T extends GameListFragment> extends BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'clickEmptyView'");
    target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmptyView();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rl_empty_view = null;
  }
}
