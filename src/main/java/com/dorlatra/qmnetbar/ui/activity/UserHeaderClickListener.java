/*
 * User screen click listener created by the view binder; a click that passes the ButterKnife
 * debounce calls the activity's clickHeader, ignoring the view argument.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserHeaderClickListener extends DebouncingOnClickListener {
    final UserActivity$$ViewBinder binder;
    final UserActivity activity;

    UserHeaderClickListener(UserActivity$$ViewBinder userActivity$$ViewBinder, UserActivity userActivity) {
        binder = userActivity$$ViewBinder;
        activity = userActivity;
    }

    @Override
    public void doClick(View view) {
        activity.clickHeader();
    }
}
