/*
 * Switches the status bar icons between dark and light through a window method and flag found by
 * reflection, and reports whether that worked.
 */
package com.lornelia.gamestream.core.utils;

import android.view.Window;

/** Status bar look on systems that extend the window API. */
public class SystemBarHelper {

    /** MIUI 6+ draws dark status bar icons through its own window extra flag; elsewhere this does nothing. */
    public static boolean setStatusBarDarkModeForMIUI6(Window window, boolean darkMode) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            // The flag is always passed as the second argument and as the first only for darkMode,
            // so false clears the same bit that true sets.
            window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, darkMode ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            // Any failure, such as the class, field or method being absent on this system, gives
            // false instead of an exception.
            return false;
        }
    }
}
