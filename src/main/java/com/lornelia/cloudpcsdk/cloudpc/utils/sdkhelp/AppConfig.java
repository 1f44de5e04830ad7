/*
 * Reads the partner's settings from the host app's manifest meta-data. Every getter fetches the
 * meta-data again and falls back to a default when a key, or the whole meta-data, is missing.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils.sdkhelp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lornelia.cloudpcsdk.cloudpc.utils.CryptoUtil;

/** The partner's settings, read from the host app's manifest meta-data. */
public class AppConfig {
    /**
     * A failed lookup and a manifest without meta-data both give an empty Bundle, so the getters
     * never work on null.
     */
    private static Bundle meta(Context context) {
        try {
            Bundle b = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return b != null ? b : new Bundle();
        } catch (Exception e) {
            return new Bundle();
        }
    }

    /** True when the partner charges on its own, so no consume confirmation is asked before a resource is taken. */
    public static boolean isNoNeedConfirm(Context context) {
        return meta(context).getBoolean("DL_NO_NEED_CONFIRM", false);
    }

    /** The partner's identity: its app key and partner id, encoded. */
    public static String getToken(Context context) {
        Bundle b = meta(context);
        // Joins the key and the partner id with a comma before encoding; a missing value leaves
        // its side of the comma empty.
        return CryptoUtil.encrypt(b.getString("DL_APP_KEY", "") + "," + b.getString("DL_PARTNER_ID", ""));
    }

    public static String getChannelCode(Context context) {
        // Uses get rather than getString because Android stores a numeric-looking meta-data value
        // as a number; String.valueOf turns 1001 into "1001", and an absent key gives an empty
        // string.
        return String.valueOf(meta(context).get("DL_CHANNEL_CODE") == null ? "" : meta(context).get("DL_CHANNEL_CODE"));
    }
}
