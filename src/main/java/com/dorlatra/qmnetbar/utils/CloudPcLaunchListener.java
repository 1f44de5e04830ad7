/*
 * Acts first as the setup listener and then as its own connect-service callback. onSuccess starts
 * connectService with this object, so the SDK's onResult comes back here. Every failure, whether
 * from setup or from connecting, ends in onFail.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorlatra.qmnetbar.callback.CloudPcSetupListener;
import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;

/**
 * Once the cloud-PC SDK is logged in, starts the session for the product (the game's name is its
 * game mark; autoPay shows the overnight hint) and reports a failed start. A started session
 * spends coins, so the home screen reads the user again when it comes back (needRefreshUserInfo).
 */
class CloudPcLaunchListener implements CloudPcSetupListener, DLPcCallBack.ConnectServiceCallBack {
    final Context context;
    final String productId, productName;
    final boolean autoPay;

    CloudPcLaunchListener(Context context, String productId, String productName, boolean autoPay) {
        this.context = context;
        this.productId = productId;
        this.productName = productName;
        this.autoPay = autoPay;
    }

    @Override
    public void onSuccess(String tag) {
        // The tag is ignored; product id, name and autoPay come from the constructor.
        DLPcProviderApi.getInstance().connectService(context, productId, productName, autoPay, this);
    }

    @Override
    public void onFail(String msg) {
        // A null or empty message fails silently, with no toast.
        if (!TextUtils.isEmpty(msg)) ToastUtils.show(msg);
    }

    @Override
    public void onProgress(String msg) {
    }

    @Override
    public void onResult(boolean state, int code, String msg) {
        if (state) {
            // The code argument is not read; only state decides between refresh and failure.
            AppUtils.needRefreshUserInfo = true;
        } else {
            onFail(msg);
        }
    }
}
