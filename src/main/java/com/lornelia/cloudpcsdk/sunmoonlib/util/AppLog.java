/*
 * Sends every SDK log call to Log.d and checks DLConfig's debug flag on each call, so a change of
 * the flag takes effect at once.
 */
package com.lornelia.cloudpcsdk.sunmoonlib.util;

import android.util.Log;

import com.lornelia.cloudpcsdk.cloudpc.api.DLConfig;

/** The SDK's log, written only with DLConfig's debug logging on; d, debug, info and log are one call. */
public class AppLog {
    public static boolean isDebug() {
        return DLConfig.getInstance().isDebugLog();
    }

    public static void log(String tag, String msg) {
        // All four entry points end here, so every message is logged at debug level, whatever the
        // method name.
        if (isDebug()) Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }
}
