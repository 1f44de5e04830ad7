/*
 * A listener that SetPassWordActivity.goToLogin hands to AppUtils.initCloudPc. On success it hides
 * the loading indicator and finishes that activity. Failure and progress reports are ignored.
 */
package com.dorlatra.qmnetbar.ui.activity;

import com.dorlatra.qmnetbar.callback.CloudPcSetupListener;

class SetPassWordCallback implements CloudPcSetupListener {
    final SetPassWordActivity activity;

    SetPassWordCallback(SetPassWordActivity setPassWordActivity) {
        activity = setPassWordActivity;
    }

    @Override
    public void onSuccess(String tag) {
        activity.hideLoading();
        activity.finish();
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onProgress(String msg) {
    }
}
