package com.lornelia.gamestream.core.constant;

/** Shared values of the stream side (not the app's com.dorlatra.qmnetbar.utils.AppConstants). */
public class AppConstants {
    /** Cache key of the user's own keyboard configs (GSCache); the save dialog and the editor share it. */
    public static String configKey = "dl_gkeyboard_my_configs";
    /** True while the custom keyboard is being edited: keys and rockers are then moved, not played. */
    public static boolean editMode;
}
