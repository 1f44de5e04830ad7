/*
 * User screen click listener created by the view binder; a click that passes the ButterKnife
 * debounce calls the activity's clickMessage, ignoring the view argument.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserMessageClickListener extends DebouncingOnClickListener {
    final UserActivity$$ViewBinder binder;
    final UserActivity activity;

    UserMessageClickListener(UserActivity$$ViewBinder userActivity$$ViewBinder, UserActivity userActivity) {
        binder = userActivity$$ViewBinder;
        activity = userActivity;
    }

    @Override
    public void doClick(View view) {
        activity.clickMessage();
    }
}
