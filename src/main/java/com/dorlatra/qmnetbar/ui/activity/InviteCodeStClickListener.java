/*
 * Click listener set up by the invite-code view binder; each debounced click runs the activity's
 * clickSt handler, and the clicked view itself is not consulted.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteCodeStClickListener extends DebouncingOnClickListener {
    final InviteCodeActivity$$ViewBinder binder;
    final InviteCodeActivity activity;

    InviteCodeStClickListener(InviteCodeActivity$$ViewBinder inviteCodeActivity$$ViewBinder, InviteCodeActivity inviteCodeActivity) {
        binder = inviteCodeActivity$$ViewBinder;
        activity = inviteCodeActivity;
    }

    @Override
    public void doClick(View view) {
        activity.clickSt();
    }
}
