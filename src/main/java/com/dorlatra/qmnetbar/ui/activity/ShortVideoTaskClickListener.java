/*
 * Passes a debounced tap to ShortVideoActivity.onViewClicked, the single handler it shares with
 * the other three forwarders. Nothing happens here beyond the hand-off of the view.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that hands the tapped view to onViewClicked, which tells views apart by the view
 * itself.
 */
class ShortVideoTaskClickListener extends DebouncingOnClickListener {
    final ShortVideoActivity$$ViewBinder binder;
    final ShortVideoActivity activity;

    ShortVideoTaskClickListener(ShortVideoActivity$$ViewBinder shortVideoActivity$$ViewBinder, ShortVideoActivity shortVideoActivity) {
        binder = shortVideoActivity$$ViewBinder;
        activity = shortVideoActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
