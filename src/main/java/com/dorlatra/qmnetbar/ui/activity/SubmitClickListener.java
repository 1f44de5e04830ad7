/*
 * Calls SetPassWordActivity.submit on a debounced tap and ignores the tapped view. The debounce
 * keeps a fast double tap from reaching submit twice in a row; the binder is only stored.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the submit button, passed to submit.
 */
class SubmitClickListener extends DebouncingOnClickListener {
    final SetPassWordActivity$$ViewBinder binder;
    final SetPassWordActivity activity;

    SubmitClickListener(SetPassWordActivity$$ViewBinder setPassWordActivity$$ViewBinder, SetPassWordActivity setPassWordActivity) {
        binder = setPassWordActivity$$ViewBinder;
        activity = setPassWordActivity;
    }

    @Override
    public void doClick(View view) {
        activity.submit();
    }
}
