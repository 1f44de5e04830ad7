/*
 * Binds InviteCodeActivity's five views and attaches its two click listeners. Every view is
 * required, so a missing id makes binding fail. btn_commit and btn_st each get a listener built
 * from this binder and the target; their lookup descriptions name clickCommit and clickSt.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.view.widget.GradientTextView;

public class InviteCodeActivity$$ViewBinder<T extends InviteCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_invite, "field 'et_invite'");
    target.et_invite = finder.castView(view, R.id.et_invite, "field 'et_invite'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'clickCommit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    // The listener goes on the found view, which is the same object just cast and stored in
    // btn_commit.
    view.setOnClickListener(new InviteCodeCommitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.btn_st, "field 'btn_st' and method 'clickSt'");
    target.btn_st = finder.castView(view, R.id.btn_st, "field 'btn_st'");
    view.setOnClickListener(new InviteCodeStClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    // tvTips is cast to GradientTextView, so the view with this id in the layout must be of that
    // type.
    target.tvTips = finder.castView(view, R.id.tvTips, "field 'tvTips'");
  }

  @Override
  public void unbind(T target) {
    // unbind only clears the fields; the click listeners stay attached to the views.
    target.et_invite = null;
    target.btn_commit = null;
    target.tv_des = null;
    target.btn_st = null;
    target.tvTips = null;
  }
}
