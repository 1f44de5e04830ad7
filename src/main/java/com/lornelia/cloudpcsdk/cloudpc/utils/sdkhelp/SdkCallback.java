/*
 * Reports the result of an SDK login as a code, a message and, on success, the profile.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import com.lornelia.cloudpcsdk.cloudpc.bean.Profile;

/** code 101 = logged in (with the profile), 102 = refused by the server, 103 = user missing. */
public interface SdkCallback {
    void onResult(int code, String msg, Profile profile);
}
