package com.lornelia.gamestream.core.tools;

/** Facts about the phone's system build. */
public class OSTools {
    /** MIUI 6 or later (system property ro.miui.ui.version.name is "V6", "V7", …). */
    public static boolean isMIUI6Later() {
        try {
            String v = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class)
                    .invoke(null, "ro.miui.ui.version.name");
            return v != null && v.startsWith("V") && Integer.parseInt(v.substring(1)) >= 6;
        } catch (Exception e) {
            return false;
        }
    }
}
