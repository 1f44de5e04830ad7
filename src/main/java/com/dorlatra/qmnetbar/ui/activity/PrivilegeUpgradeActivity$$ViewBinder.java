/*
 * Wires PrivilegeUpgradeActivity's button, tips text and four image views by id. tv_go also gets a
 * PrivilegeClickListener built from this binder and the target, and unbind sets all six fields
 * back to null.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class PrivilegeUpgradeActivity$$ViewBinder<T extends PrivilegeUpgradeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tv_go' and method 'onViewClicked'");
    target.tv_go = finder.castView(view, R.id.tv_go, "field 'tv_go'");
    // The listener is attached to tv_go before the variable is reused for the next lookup; no
    // other view receives a click listener.
    view.setOnClickListener(new PrivilegeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.iv1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.iv2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.iv3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.iv3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.iv4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.iv4, "field 'iv4'");
  }

  /**
   * Clears every field set in bind so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.tv_go = null;
    target.tv_tips = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
  }
}
