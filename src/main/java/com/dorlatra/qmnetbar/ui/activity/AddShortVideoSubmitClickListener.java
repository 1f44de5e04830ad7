/*
 * Forwards a debounced tap on the submit view to AddShortVideoActivity.onViewClicked(View), whose
 * tvSubmit branch validates the link and calls presenter.submit.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click for another view of AddShortVideoActivity, dispatched by view in onViewClicked.
 */
class AddShortVideoSubmitClickListener extends DebouncingOnClickListener {
    final AddShortVideoActivity$$ViewBinder binder;
    final AddShortVideoActivity activity;

    AddShortVideoSubmitClickListener(AddShortVideoActivity$$ViewBinder addShortVideoActivity$$ViewBinder, AddShortVideoActivity addShortVideoActivity) {
        binder = addShortVideoActivity$$ViewBinder;
        activity = addShortVideoActivity;
    }

    @Override
    public void doClick(View view) {
        // Debouncing stops a double tap within one frame from sending the same link twice; taps in
        // later frames still pass.
        activity.onViewClicked(view);
    }
}
