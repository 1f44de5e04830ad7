/*
 * Static accessors over SPController keys. Each setter writes straight to the store, so values
 * outlive the process and are seen by every caller. Storing member also clears the LoggedOut flag;
 * no other state changes it here.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import com.lornelia.base.db.SPController;

/**
 * The SDK user's login state ("member" after a login, "visitor" otherwise), phone and VIP grade.
 * State and user type are one value; so are phone and phone number.
 */
public class LoginState {
    /**
     * Keys in SPController's store; renaming one makes values saved under the old name
     * unreachable.
     */
    private static final String STATE = "LoginState", PHONE = "LoginPhone", VIP = "LoginVipGrade", OUT = "LoggedOut";

    public static String getState() {
        // Returns visitor until some state has been stored.
        return SPController.getInstance().getString(STATE, "visitor");
    }

    public static void setState(String state) {
        SPController.getInstance().setStringValue(STATE, state);
        if ("member".equals(state)) setLoggedOut(false);
    }

    public static String getUserType() {
        return getState();
    }

    public static void setUserType(String type) {
        setState(type);
    }

    public static String getPhone() {
        return SPController.getInstance().getString(PHONE, "");
    }

    public static void setPhone(String phone) {
        SPController.getInstance().setStringValue(PHONE, phone);
    }

    public static void setPhoneNum(String phone) {
        setPhone(phone);
    }

    public static void setVipGrade(String grade) {
        SPController.getInstance().setStringValue(VIP, grade);
    }

    public static void setLoggedOut(boolean loggedOut) {
        SPController.getInstance().setBooleanValue(OUT, loggedOut);
    }
}
