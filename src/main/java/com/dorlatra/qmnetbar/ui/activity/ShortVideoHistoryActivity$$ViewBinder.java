/*
 * Looks up the required TabScrollView by id, casts it into the target's tabscrollview field and
 * clears that field on unbind. No click listeners are attached.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.view.widget.TabScrollView;

public class ShortVideoHistoryActivity$$ViewBinder<T extends ShortVideoHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabscrollview, "field 'tabscrollview'");
    target.tabscrollview = finder.<TabScrollView>castView(view, R.id.tabscrollview, "field 'tabscrollview'");
  }

  @Override
  public void unbind(T target) {
    target.tabscrollview = null;
  }
}
