/*
 * Forwards a debounced tap on the back view to AddShortVideoActivity.onViewClicked(View), whose
 * ivBack branch finishes the activity.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that hands the tapped view to the shared onViewClicked, which tells views apart
 * by the view itself.
 */
class AddShortVideoBackClickListener extends DebouncingOnClickListener {
    final AddShortVideoActivity$$ViewBinder binder;
    final AddShortVideoActivity activity;

    AddShortVideoBackClickListener(AddShortVideoActivity$$ViewBinder addShortVideoActivity$$ViewBinder, AddShortVideoActivity addShortVideoActivity) {
        binder = addShortVideoActivity$$ViewBinder;
        activity = addShortVideoActivity;
    }

    @Override
    public void doClick(View view) {
        // The view is passed on unchanged because the shared handler picks its branch by the
        // view's id.
        activity.onViewClicked(view);
    }
}
