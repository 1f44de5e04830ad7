/*
 * Binds the four views IntegralActivity reads from its layout and later releases them. bind looks
 * up each id as a required view, so a missing id makes binding fail. It casts the view where the
 * field type is narrower than View and stores it on the target. unbind nulls the same four fields
 * so the activity no longer holds them.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_webcontent, "field 'll_webcontent'");
    target.ll_webcontent = finder.castView(view, R.id.ll_webcontent, "field 'll_webcontent'");
    // notify_view is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.notify_view, "field 'notify_view'");
    target.notify_view = view;
    view = finder.findRequiredView(source, R.id.notify_view_text, "field 'notify_view_text'");
    target.notify_view_text = finder.castView(view, R.id.notify_view_text, "field 'notify_view_text'");
    view = finder.findRequiredView(source, R.id.ll_fail_loading, "field 'll_fail_loading'");
    target.ll_fail_loading = finder.castView(view, R.id.ll_fail_loading, "field 'll_fail_loading'");
  }

  @Override
  public void unbind(T target) {
    target.ll_webcontent = null;
    target.notify_view = null;
    target.notify_view_text = null;
    target.ll_fail_loading = null;
  }
}
