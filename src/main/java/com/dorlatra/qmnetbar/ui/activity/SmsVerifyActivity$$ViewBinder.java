/*
 * Binds SmsVerifyActivity's account field, get-code button, code field and next button, and
 * attaches a click listener class to each button. Both listeners are built from this binder and
 * the target. unbind nulls all four fields, which is why the activity's countdown timer checks the
 * button for null.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dorlatra.qmnetbar.R;

public class SmsVerifyActivity$$ViewBinder<T extends SmsVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_accountname, "field 'edit_accountname'");
    target.edit_accountname = finder.castView(view, R.id.edit_accountname, "field 'edit_accountname'");
    // The description names sendCode, the activity method bound to this button.
    view = finder.findRequiredView(source, R.id.btn_getIdentifyCode, "field 'btn_getIdentifyCode' and method 'sendCode'");
    target.btn_getIdentifyCode = finder.castView(view, R.id.btn_getIdentifyCode, "field 'btn_getIdentifyCode'");
    view.setOnClickListener(new SmsSendCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.edit_identifyCode, "field 'edit_identifyCode'");
    target.edit_identifyCode = finder.castView(view, R.id.edit_identifyCode, "field 'edit_identifyCode'");
    // The description names verifyCode, the activity method bound to this button.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'verifyCode'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(new SmsVerifyCodeClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.edit_accountname = null;
    target.btn_getIdentifyCode = null;
    target.edit_identifyCode = null;
    target.btn_next = null;
  }
}
