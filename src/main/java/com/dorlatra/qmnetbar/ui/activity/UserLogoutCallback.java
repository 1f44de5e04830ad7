/*
 * Reaches the screen through the owning UserLogoutClickListener's activity field rather than
 * through a reference of its own, and finishes it from onResult.
 */
package com.dorlatra.qmnetbar.ui.activity;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/**
 * Finishes UserActivity when the cloud PC logout answers, whether or not it succeeded. The message
 * is ignored.
 */
class UserLogoutCallback implements DLPcCallBack.SimpleCallback {
    final UserLogoutClickListener owner;

    UserLogoutCallback(UserLogoutClickListener userLogoutClickListener) {
        owner = userLogoutClickListener;
    }

    @Override
    public void onResult(boolean success, String msg) {
        owner.activity.finish();
    }
}
