/*
 * Connects the views of a Win10Activity's layout to its fields and wires four of those views to
 * its click methods. bind looks up each id in the source through the Finder, casts the view to the
 * field's type and stores it on the target. It adds a listener where a view has a click method.
 * unbind clears the same nine fields, so the activity stops holding its views. bind needs the
 * layout to be present in the source, and after unbind every bound field is null.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.qmnetbar.R;

public class Win10Activity$$ViewBinder<T extends Win10Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_start, "field 'iv_start' and method 'clickStart'");
    target.iv_start = finder.castView(view, R.id.iv_start, "field 'iv_start'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // calls clickStart() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStart();
      }
    });
    // A view with no click method is found and cast in one expression, because nothing else needs
    // it.
    target.bottom_bar = finder.castView(finder.findRequiredView(source, R.id.bottom_bar, "field 'bottom_bar'"), R.id.bottom_bar, "field 'bottom_bar'");
    view = finder.findRequiredView(source, R.id.tv_yunbean, "field 'tv_yunbean' and method 'clickYunbean'");
    target.tv_yunbean = finder.castView(view, R.id.tv_yunbean, "field 'tv_yunbean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYunbean();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ie, "field 'iv_ie' and method 'clickIe'");
    target.iv_ie = finder.castView(view, R.id.iv_ie, "field 'iv_ie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIe();
      }
    });
    target.iv_search = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'"), R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'clickSearch'");
    target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    target.ed_search = finder.castView(finder.findRequiredView(source, R.id.ed_search, "field 'ed_search'"), R.id.ed_search, "field 'ed_search'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.ll_dot = finder.castView(finder.findRequiredView(source, R.id.ll_dot, "field 'll_dot'"), R.id.ll_dot, "field 'll_dot'");
  }

  @Override
  public void unbind(T target) {
    target.iv_start = null;
    target.bottom_bar = null;
    target.tv_yunbean = null;
    target.iv_ie = null;
    target.iv_search = null;
    target.rl_search = null;
    target.ed_search = null;
    target.viewpager = null;
    target.ll_dot = null;
  }
}
