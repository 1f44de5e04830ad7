/*
 * Thin adapter over one UserSessionHelper per provider. Each method forwards its arguments plus a
 * fixed boolean to the helper and adapts the API callback, either by method reference or by a
 * lambda that drops the helper's extra value. partnerLogin keeps only success and message, and
 * partnerOpenVipStatus discards the status the same way.
 */
package com.lornelia.cloudpcsdk.cloudpc.provider.partnerpay;

import android.content.Context;

import com.lornelia.cloudpcsdk.cloudpc.api.callback.DLPcCallBack;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfo;
import com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp.UserSessionHelper;

/** The API's functions for a partner's users; each is UserSessionHelper's, with the API's callback. */
public class FunctionsProvider {
    /**
     * Created in the constructor and used by every method of this provider.
     */
    private final UserSessionHelper helper;

    public FunctionsProvider(Context context) {
        helper = new UserSessionHelper(context);
    }

    public void login(String userName, String psw, DLPcCallBack.SimpleCallback callback) {
        helper.loginWithPassword(userName, psw, false, callback::onResult);
    }

    public void getConncectStatus(Context context, String productCode, DLPcCallBack.ServiceUseStatusCallback callback) {
        helper.getConnectStatus(context, productCode, false, callback::onResult);
    }

    public void loginOut(DLPcCallBack.SimpleCallback callback) {
        helper.logout(true, callback::onResult);
    }

    public void partnerLogin(DLPartnerUserInfo info, DLPcCallBack.LoginCallBack callback) {
        helper.loginPartnerUser(info, true, (ok, msg, detail) -> callback.onResult(ok, msg));
    }

    public void partnerOpenVipStatus(String name, String token, DLPcCallBack.OpenPartnerVipCallBack callback) {
        helper.queryPartnerVipStatus(name, token, (ok, msg, status) -> callback.onResult(ok, msg));
    }

    public void getPartnerUserInfo(boolean getUsedTime, DLPcCallBack.PartnerUserInfoCallBack callback) {
        helper.fetchPartnerDetail(true, getUsedTime, callback::onResult);
    }
}
