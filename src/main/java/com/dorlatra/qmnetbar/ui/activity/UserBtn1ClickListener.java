package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the first button of UserActivity, passed to clickBtn1.
 */
class UserBtn1ClickListener extends DebouncingOnClickListener {
    final UserActivity$$ViewBinder binder;
    final UserActivity activity;

    UserBtn1ClickListener(UserActivity$$ViewBinder userActivity$$ViewBinder, UserActivity userActivity) {
        binder = userActivity$$ViewBinder;
        activity = userActivity;
    }

    @Override
    public void doClick(View view) {
        activity.clickBtn1();
    }
}
