/*
 * Receives the signed-in UserInfo from the server, or onLoadFailed when the request itself fails.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.UserInfo;

/** The login screen: the server's answer to a password or third-party sign-in. */
public interface LoginView {
    void onLoginResult(UserInfo data);

    void onLoadFailed();
}
