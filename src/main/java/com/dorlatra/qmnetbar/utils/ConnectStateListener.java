/*
 * Receives the SDK's service-use status and routes it. A running session goes through initCloudPc
 * with a launch listener, and no session goes through AppUtils.checkCoinsAndLaunch. Any other
 * status shows its message.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/**
 * The user's state on the product: 100 = a session is running (rejoin it), 101 = none (check coins
 * and phone, then launch); anything else is an error to show.
 */
class ConnectStateListener implements DLPcCallBack.ServiceUseStatusCallback {
    final Context context;
    /**
     * productConfig, coin1 and coin2 are only passed on, and only when the status is 101.
     */
    final int productConfig, coin1, coin2;
    final String productName, productId;
    final boolean autoPay;

    ConnectStateListener(Context context, int productConfig, String productName, String productId, boolean autoPay, int coin1, int coin2) {
        this.context = context;
        this.productConfig = productConfig;
        this.productName = productName;
        this.productId = productId;
        this.autoPay = autoPay;
        this.coin1 = coin1;
        this.coin2 = coin2;
    }

    @Override
    public void onResult(int status, String msg) {
        if (status == 100) {
            AppUtils.initCloudPc(context, new CloudPcLaunchListener(context, productId, productName, autoPay));
        } else if (status == 101) {
            AppUtils.checkCoinsAndLaunch(context, productConfig, productName, productId, autoPay, coin1, coin2);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }
}
