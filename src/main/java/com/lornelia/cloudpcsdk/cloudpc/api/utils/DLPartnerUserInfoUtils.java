/*
 * Stores the partner user as JSON under KEY in SPController's store and reads it back. getInstance
 * also passes its context to SPController.init, so getting the instance first gives the store a
 * fallback context.
 */
package com.lornelia.cloudpcsdk.cloudpc.api.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.lornelia.base.db.SPController;

/** Keeps the partner user of the last successful SDK login. */
public class DLPartnerUserInfoUtils {
    public static final String KEY = "key_sdk_partner_user";
    private static final DLPartnerUserInfoUtils INSTANCE = new DLPartnerUserInfoUtils();

    public static DLPartnerUserInfoUtils getInstance(Context context) {
        SPController.init(context);
        return INSTANCE;
    }

    public void setPartnerUserData(DLPartnerUserInfo info) {
        // Gson writes every field, so nulls from a Builder-made instance are simply left out of
        // the JSON.
        SPController.getInstance().setStringValue(KEY, new Gson().toJson(info));
    }

    public DLPartnerUserInfo getPartnerUserData() {
        // If nothing parses, an empty instance is returned, so callers never get null, though its
        // fields are null.
        DLPartnerUserInfo info = new Gson().fromJson(SPController.getInstance().getString(KEY, ""), DLPartnerUserInfo.class);
        return info != null ? info : new DLPartnerUserInfo();
    }

    public String getUserName() {
        // Each call reads and parses the stored JSON again.
        return getPartnerUserData().getUserName();
    }

    public String getUserToken() {
        return getPartnerUserData().getUserToken();
    }
}
