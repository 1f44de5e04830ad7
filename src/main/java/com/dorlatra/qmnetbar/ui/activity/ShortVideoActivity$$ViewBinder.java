/*
 * Binds ShortVideoActivity's background image, three text views and content layout into its
 * fields, and gives each of the four image buttons its own listener class. Each listener is built
 * from this binder and the target. The buttons are only looked up to receive listeners and are
 * never stored, so unbind clears only the five fields and leaves the listeners attached.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class ShortVideoActivity$$ViewBinder<T extends ShortVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout without one of these ids fails during bind
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ivBg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.ivBg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTaskDes, "field 'tvTaskDes'");
    target.tvTaskDes = finder.castView(view, R.id.tvTaskDes, "field 'tvTaskDes'");
    view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tvDes, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    // The description names onViewClicked, the activity's handler for all four buttons. Each
    // button still gets its own listener class.
    view = finder.findRequiredView(source, R.id.ivExchange, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoExchangeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ivHistory, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoHistoryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ivTask, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoTaskClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.ivBg = null;
    target.tvContent = null;
    target.tvTaskDes = null;
    target.tvDes = null;
    target.ll_content = null;
  }
}
