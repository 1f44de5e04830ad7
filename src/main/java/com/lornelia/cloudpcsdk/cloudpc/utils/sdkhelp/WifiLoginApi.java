/*
 * Two ways to log a user in, each reporting through an SdkCallback.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

public interface WifiLoginApi {
    void loginWithWifi(String openId, SdkCallback callback);

    void loginWithChannel(String account, String chanelId, SdkCallback callback);
}
