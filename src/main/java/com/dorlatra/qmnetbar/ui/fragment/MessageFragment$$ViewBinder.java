/*
 * Binds MessageFragment's empty-state views after the base list bindings: it finds rl_empty_view
 * and tvEmptyView in the source, stores both on the target, and attaches a MessageClickListener to
 * the empty view. unbind nulls both fields after the base unbind.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class MessageFragment$$ViewBinder<T extends com.dorlatra.qmnetbar.ui.fragment.MessageFragment> extends com.dorlatra.qmnetbar.base.BaseRVFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view' and method 'onViewClicked'");
    target.rl_empty_view = finder.castView(view, R.id.rl_empty_view, "field 'rl_empty_view'");
    // The listener receives both this binder and the target fragment.
    view.setOnClickListener(new MessageClickListener(this, target));
    target.tvEmptyView = finder.castView(finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'"), R.id.tvEmptyView, "field 'tvEmptyView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rl_empty_view = null;
    target.tvEmptyView = null;
  }
}
