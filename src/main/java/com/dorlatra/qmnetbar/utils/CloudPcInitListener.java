/*
 * Handles the SDK login result. Success stores the hasInitCloudComputer flag and passes errMsg on
 * to the listener, while failure only passes errMsg to onFail.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;

import com.dorlatra.qmnetbar.callback.CloudPcSetupListener;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/** After the SDK login of initCloudPc: marks the cloud PC as set up and tells the listener (if any). */
class CloudPcInitListener implements DLPcCallBack.LoginCallBack {
    final Context context;
    final CloudPcSetupListener listener;

    CloudPcInitListener(Context context, CloudPcSetupListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean state, String errMsg) {
        if (state) {
            // The flag is stored before the listener runs, so anything the listener starts already
            // sees it set.
            PreferenceStore.getInstance().putBoolean("hasInitCloudComputer", true);
            if (listener != null) {
                // The same errMsg goes to onProgress and then to onSuccess; with a null listener
                // only the flag changes.
                listener.onProgress(errMsg);
                listener.onSuccess(errMsg);
            }
        } else if (listener != null) {
            listener.onFail(errMsg);
        }
    }
}
