package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds five fields and gives each of the four clickable views its own listener. All four
 * listeners call onViewClicked, which switches on the view ID.
 */
public class ShortVideoActivity$$ViewBinder<T extends ShortVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296972, "field 'ivBg'");
    target.ivBg = finder.castView(view, 2131296972, "field 'ivBg'");
    view = finder.findRequiredView(source, 2131297552, "field 'tvContent'");
    target.tvContent = finder.castView(view, 2131297552, "field 'tvContent'");
    view = finder.findRequiredView(source, 2131297713, "field 'tvTaskDes'");
    target.tvTaskDes = finder.castView(view, 2131297713, "field 'tvTaskDes'");
    view = finder.findRequiredView(source, 2131297560, "field 'tvDes'");
    target.tvDes = finder.castView(view, 2131297560, "field 'tvDes'");
    view = finder.findRequiredView(source, 2131297108, "field 'll_content'");
    target.ll_content = finder.castView(view, 2131297108, "field 'll_content'");
    // The clickable views are not stored in fields, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, 2131297677, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoClickListener(this, target));
    view = finder.findRequiredView(source, 2131296971, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoClickAction(this, target));
    view = finder.findRequiredView(source, 2131297678, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoClickAction2(this, target));
    view = finder.findRequiredView(source, 2131297708, "method 'onViewClicked'");
    view.setOnClickListener(new ShortVideoClickListener2(this, target));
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
