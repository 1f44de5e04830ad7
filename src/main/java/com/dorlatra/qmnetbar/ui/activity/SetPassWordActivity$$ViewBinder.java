package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

/**
 * Binds the three views by resource ID. findRequiredView fails if a view is absent from the
 * layout. The submit button's clicks go to submit() through SubmitClickListener.
 */
public class SetPassWordActivity$$ViewBinder<T extends SetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296820, "field 'edit_password'");
    target.edit_password = finder.castView(view, 2131296820, "field 'edit_password'");
    view = finder.findRequiredView(source, 2131296822, "field 'edit_repassword'");
    target.edit_repassword = finder.castView(view, 2131296822, "field 'edit_repassword'");
    view = finder.findRequiredView(source, 2131296363, "field 'btn_submit' and method 'submit'");
    target.btn_submit = finder.castView(view, 2131296363, "field 'btn_submit'");
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  /**
   * Drops the view references so the activity no longer holds them.
   */
  @Override
  public void unbind(T target) {
    target.edit_password = null;
    target.edit_repassword = null;
    target.btn_submit = null;
  }
}
