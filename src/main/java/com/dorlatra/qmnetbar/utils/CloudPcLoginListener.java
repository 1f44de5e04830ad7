/*
 * Handles an SDK login result by setting the hasInitCloudComputer preference on success; a failed
 * login changes nothing.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/** Marks the cloud PC as set up once the SDK login of the app's user succeeds. */
class CloudPcLoginListener implements DLPcCallBack.LoginCallBack {
    final Context context;

    CloudPcLoginListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(boolean state, String errMsg) {
        // Neither errMsg nor the stored context is read here.
        if (state) PreferenceStore.getInstance().putBoolean("hasInitCloudComputer", true);
    }
}
