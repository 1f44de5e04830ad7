/*
 * Named debounced listener that the view binder attaches to the recharge button. A tap forwards to
 * UserFragment.clickRecharge.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards to UserFragment.clickRecharge, so rapid repeat taps call it once.
 */
class RechargeClickListener extends DebouncingOnClickListener {
    final UserFragment$$ViewBinder binder;
    final UserFragment fragment;

    RechargeClickListener(UserFragment$$ViewBinder binder, UserFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The fragment stays referenced for as long as the button keeps this listener.
        fragment.clickRecharge();
    }
}
