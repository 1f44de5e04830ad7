/*
 * Delegates straight to ConnectService.getInstance, so each call yields a new, independent
 * builder.
 */
package com.lornelia.cloudpcsdk.cloudpc.module.connect;

import android.content.Context;

/** The connect builder under the name DLPcApi uses: ConnectService's. */
public class DlConnectService {
    public static ConnectService getInstance(Context context) {
        return ConnectService.getInstance(context);
    }
}
