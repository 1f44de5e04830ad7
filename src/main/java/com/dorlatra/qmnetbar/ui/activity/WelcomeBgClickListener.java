/*
 * Welcome screen click listener created by its view binder; a click surviving the ButterKnife
 * debounce calls clickBgView, which applies the one-second time gate.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeBgClickListener extends DebouncingOnClickListener {
    final WelcomeActivity$$ViewBinder binder;
    final WelcomeActivity activity;

    WelcomeBgClickListener(WelcomeActivity$$ViewBinder welcomeActivity$$ViewBinder, WelcomeActivity welcomeActivity) {
        binder = welcomeActivity$$ViewBinder;
        activity = welcomeActivity;
    }

    @Override
    public void doClick(View view) {
        activity.clickBgView();
    }
}
