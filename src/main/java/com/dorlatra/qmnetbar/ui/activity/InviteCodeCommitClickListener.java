/*
 * Click listener wired by the invite-code screen's view binder: a click that passes the
 * ButterKnife debounce calls the activity's clickCommit, whichever view fired it.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteCodeCommitClickListener extends DebouncingOnClickListener {
    final InviteCodeActivity$$ViewBinder binder;
    final InviteCodeActivity activity;

    InviteCodeCommitClickListener(InviteCodeActivity$$ViewBinder inviteCodeActivity$$ViewBinder, InviteCodeActivity inviteCodeActivity) {
        binder = inviteCodeActivity$$ViewBinder;
        activity = inviteCodeActivity;
    }

    @Override
    public void doClick(View view) {
        activity.clickCommit();
    }
}
