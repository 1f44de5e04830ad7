/*
 * Reads the WiFi MAC address for the login form. It returns an empty string when there is no
 * connection info or no address, or when any exception is thrown.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class DeviceUtils {
    public static String getMac(Context context) {
        try {
            WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            return info != null && info.getMacAddress() != null ? info.getMacAddress() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
