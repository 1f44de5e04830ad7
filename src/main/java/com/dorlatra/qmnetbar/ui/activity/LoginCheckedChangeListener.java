/*
 * Passes check-state changes from the login screen straight to the activity's onCheckedChanged
 * with the same button and flag; unlike the click listeners here, no debounce applies.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.widget.CompoundButton;

class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginCheckedChangeListener(LoginActivity$$ViewBinder loginActivity$$ViewBinder, LoginActivity loginActivity) {
        binder = loginActivity$$ViewBinder;
        activity = loginActivity;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.onCheckedChanged(button, isChecked);
    }
}
