/*
 * Hands a debounced tap to UserActivity.clickRecharge without the tapped view, and ButterKnife's
 * base drops a tap that comes too soon after the last. The stored binder is never read by doClick.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on UserActivity's recharge button (tv_btn1), passed to clickRecharge.
 */
class UserRechargeClickListener extends DebouncingOnClickListener {
    final UserActivity$$ViewBinder binder;
    final UserActivity activity;

    UserRechargeClickListener(UserActivity$$ViewBinder userActivity$$ViewBinder, UserActivity userActivity) {
        binder = userActivity$$ViewBinder;
        activity = userActivity;
    }

    @Override
    public void doClick(View view) {
        activity.clickRecharge();
    }
}
