package com.lornelia.gamestream.core.utils;

import android.view.Window;

/** MIUI's own switch for dark status-bar icons (its window extra flag), set by reflection. */
public class SystemBarHelper {
    public static boolean setStatusBarDarkModeForMIUI6(Window window, boolean dark) {
        try {
            int flag = Class.forName("android.view.MiuiWindowManager$LayoutParams").getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
