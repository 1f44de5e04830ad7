/*
 * SMS verify screen click listener created by the view binder; each click passing the ButterKnife
 * debounce calls the activity's sendCode, with the clicked view ignored.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SmsSendCodeClickListener extends DebouncingOnClickListener {
    final SmsVerifyActivity$$ViewBinder binder;
    final SmsVerifyActivity activity;

    SmsSendCodeClickListener(SmsVerifyActivity$$ViewBinder smsVerifyActivity$$ViewBinder, SmsVerifyActivity smsVerifyActivity) {
        binder = smsVerifyActivity$$ViewBinder;
        activity = smsVerifyActivity;
    }

    @Override
    public void doClick(View view) {
        activity.sendCode();
    }
}
