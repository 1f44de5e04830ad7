/*
 * Shared singleton of the pre-call checks. checkLegality reports through a callback, while the
 * parameter checks return a flag and log the empty parameter's name only when debug logging is on.
 * checkLegality initialises SPController from the context before it reads the login state.
 */
package com.lornelia.cloudpcsdk.cloudpc.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfoUtils;
import com.lornelia.cloudpcsdk.cloudpc.utils.LoginState;

/** The checks that every API call runs first. The boolean checks return true when they find a problem. */
public class CheckHelper {
    private static final CheckHelper INSTANCE = new CheckHelper();

    public interface LegalityCheckCallback {
        void onSuccess();

        void onFail(String msg);
    }

    public static CheckHelper getInstance() {
        return INSTANCE;
    }

    public void checkLegality(Context context, boolean needLogin, LegalityCheckCallback callback) {
        // A null context fails at once, before SPController.init can be handed it.
        if (context == null) {
            callback.onFail("context is null");
            return;
        }
        SPController.init(context);
        // With needLogin false the state is never read. With true, any state but member fails, the
        // visitor default included.
        if (needLogin && !"member".equals(LoginState.getState())) {
            callback.onFail("请先登录");
            return;
        }
        callback.onSuccess();
    }

    public boolean checkPartnerUserInfo(Context context) {
        return checkEmptyParams(DLPartnerUserInfoUtils.getInstance(context).getUserName(), "partnerUserName");
    }

    public boolean checkEmptyParams(String value, String name) {
        if (!TextUtils.isEmpty(value)) return false;
        if (DLConfig.getInstance().isDebugLog()) Log.e(DLConfig.Helper.getInstance().getTAG(), name + " is empty");
        return true;
    }
}
