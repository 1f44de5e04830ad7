/*
 * Serves several flows: sending and verifying a code answer with Common, resetting and changing a
 * password answer with UserInfo, and setting a password answers with Common.
 */
package com.dorlatra.qmnetbar.contract;

import com.dorlatra.qmnetbar.bean.Common;
import com.dorlatra.qmnetbar.bean.UserInfo;

/** The SMS-code and password screens (SmsVerifyActivity, SetPassWordActivity). */
public interface SmsVerifyView {
    void complete();

    void onLoadFailed();

    void onSendCodeResult(Common data);

    void onVerifyCodeResult(Common data);

    void onResetPasswordResult(UserInfo data);

    void onSetPasswordResult(Common data);

    void onChangePasswordResult(UserInfo data);
}
