/*
 * Carries a debounced tap to ShortVideoActivity.onViewClicked and passes the tapped view
 * unchanged, so that method can tell this control from the others that share it.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding to onViewClicked as ShortVideoBackClickListener, with its own instance. binder is
 * stored but unused.
 */
class ShortVideoHistoryClickListener extends DebouncingOnClickListener {
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }

    final ShortVideoActivity$$ViewBinder binder;
    final ShortVideoActivity activity;

    ShortVideoHistoryClickListener(ShortVideoActivity$$ViewBinder shortvideoactivity__viewbinder, ShortVideoActivity shortvideoactivity)
    {
        binder = shortvideoactivity__viewbinder;
        activity = shortvideoactivity;
    }
}
