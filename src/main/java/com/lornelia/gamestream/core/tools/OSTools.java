/*
 * Reads a system property through reflection, since android.os.SystemProperties is hidden from
 * apps.
 */
package com.lornelia.gamestream.core.tools;

import java.lang.reflect.Method;

/** Facts about the device's system build. */
public class OSTools {

    /** MIUI marks its builds with ro.miui.ui.version.name ("V6", "V10", ...); other systems have none. */
    public static boolean isMIUI6Later() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            // Keeps only the digits: "V10" becomes "10", which parses to 10 and passes the check.
            String name = ((String) get.invoke(null, "ro.miui.ui.version.name", "")).replaceAll("\\D", "");
            return !name.isEmpty() && Integer.parseInt(name) >= 6;
        } catch (Exception e) {
            // Any reflection or parse failure counts as not MIUI 6 or later.
            return false;
        }
    }
}
