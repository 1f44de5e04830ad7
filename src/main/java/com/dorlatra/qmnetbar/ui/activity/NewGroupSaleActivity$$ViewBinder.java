/*
 * Wires NewGroupSaleActivity's iv_right and tabscrollview views. iv_right also gets a
 * GroupSaleClickListener built from this binder and the target, and unbind sets both fields back
 * to null.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class NewGroupSaleActivity$$ViewBinder<T extends NewGroupSaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // Attaches the listener to the iv_right view before the local variable is reused for
    // tabscrollview.
    view.setOnClickListener(new GroupSaleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tabscrollview, "field 'tabscrollview'");
    target.tabscrollview = finder.castView(view, R.id.tabscrollview, "field 'tabscrollview'");
  }

  @Override public void unbind(T target) {
    target.iv_right = null;
    target.tabscrollview = null;
  }
}
