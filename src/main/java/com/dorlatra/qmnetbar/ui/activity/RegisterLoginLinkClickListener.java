/*
 * Turns a tap on RegisterActivity's login link into one clickLogin call, and ButterKnife's
 * debouncing base drops a tap that follows too soon. doClick ignores both the view and the stored
 * binder.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler calling clickLogin. RegisterLoginClickListener calls clickBtnLogin instead.
 */
class RegisterLoginLinkClickListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;
  final RegisterActivity activity;

  RegisterLoginLinkClickListener(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickLogin();
  }
}
