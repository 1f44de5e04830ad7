/*
 * Bridges the cloud PC SDK's logout callback to SetPassWordActivity. goToLogin is called straight
 * from onResult, on whatever thread the SDK uses.
 */
package com.dorlatra.qmnetbar.ui.activity;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/**
 * After a password change the cloud PC session is logged out; whatever the answer, the cloud PC
 * is then signed in again with the new credentials through goToLogin.
 */
class LogoutCallback implements DLPcCallBack.SimpleCallback {
    final SetPassWordActivity activity;

    LogoutCallback(SetPassWordActivity setPassWordActivity) {
        activity = setPassWordActivity;
    }

    @Override
    public void onResult(boolean success, String msg) {
        activity.goToLogin();
    }
}
