package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that hands the tapped view to onViewClicked, which tells views apart by the view
 * itself.
 */
class ShortVideoClickListener2 extends DebouncingOnClickListener {
    final ShortVideoActivity$$ViewBinder binder;
    final ShortVideoActivity activity;

    ShortVideoClickListener2(ShortVideoActivity$$ViewBinder shortVideoActivity$$ViewBinder, ShortVideoActivity shortVideoActivity) {
        binder = shortVideoActivity$$ViewBinder;
        activity = shortVideoActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
