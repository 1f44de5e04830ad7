/*
 * One of four identical forwarders wired to ShortVideoActivity. Because doClick passes on the
 * clicked view itself, telling the controls apart happens inside onViewClicked, and this class
 * adds only the debounce.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to ShortVideoActivity.onViewClicked. DebouncingOnClickListener drops a click
 * that comes too soon after the previous one. binder is stored but unused here.
 */
class ShortVideoBackClickListener extends DebouncingOnClickListener {
    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }

    final ShortVideoActivity$$ViewBinder binder;
    final ShortVideoActivity activity;

    ShortVideoBackClickListener(ShortVideoActivity$$ViewBinder shortvideoactivity__viewbinder, ShortVideoActivity shortvideoactivity)
    {
        binder = shortvideoactivity__viewbinder;
        activity = shortvideoactivity;
    }
}
