/*
 * Binds SetPassWordActivity's two password fields and its submit button to views in the layout,
 * and attaches a SubmitClickListener to the submit button. findRequiredView is given a description
 * string that ButterKnife puts in its error when an id is missing. unbind nulls the three fields
 * but leaves the click listener set on the button view.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class SetPassWordActivity$$ViewBinder<T extends SetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_password, "field 'edit_password'");
    target.edit_password = finder.castView(view, R.id.edit_password, "field 'edit_password'");
    view = finder.findRequiredView(source, R.id.edit_repassword, "field 'edit_repassword'");
    target.edit_repassword = finder.castView(view, R.id.edit_repassword, "field 'edit_repassword'");
    // The same local view is reused on the next lines, so the listener set below goes on the
    // submit button.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.edit_password = null;
    target.edit_repassword = null;
    target.btn_submit = null;
  }
}
