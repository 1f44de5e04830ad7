/*
 * Forwards a debounced tap on the paste view to AddShortVideoActivity.onViewClicked(View), whose
 * tvPaste branch copies the clipboard's first item into the link field.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click for another view of AddShortVideoActivity. It goes to the same onViewClicked,
 * which dispatches on the view passed in.
 */
class AddShortVideoPasteClickListener extends DebouncingOnClickListener {
    final AddShortVideoActivity$$ViewBinder binder;
    final AddShortVideoActivity activity;

    AddShortVideoPasteClickListener(AddShortVideoActivity$$ViewBinder addShortVideoActivity$$ViewBinder, AddShortVideoActivity addShortVideoActivity) {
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
