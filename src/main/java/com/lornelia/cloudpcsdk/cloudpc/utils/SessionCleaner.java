/*
 * Removes the signed-in user's saved values from the SDK preferences through one editor and then
 * marks the login state as visitor.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.content.SharedPreferences;

import com.lornelia.base.db.SPController;
import com.lornelia.cloudpcsdk.cloudpc.api.utils.DLPartnerUserInfoUtils;

/** Drops the session of the SDK user: credentials, token, partner user and login state. */
public class SessionCleaner {
    public static void clear() {
        SharedPreferences.Editor e = SPController.prefs().edit();
        for (String key : new String[]{"UserToken", "UserPhoneNum", "UserPsw", "key_sdk_uid", "key_sdk_token",
                DLPartnerUserInfoUtils.KEY, "LoginPhone", "LoginVipGrade"}) {
            e.remove(key);
        }
        // The state change goes into the same editor as the removals, so all of it is saved
        // together, and apply saves without blocking.
        e.putString("LoginState", "visitor").apply();
    }
}
