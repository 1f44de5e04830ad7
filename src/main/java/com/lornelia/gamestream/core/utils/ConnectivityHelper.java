package com.lornelia.gamestream.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lornelia.base.db.SPController;

/** The kind of network the phone is on: 0 none, 1 WiFi, 2 mobile, 3 other. */
public class ConnectivityHelper {
    public static int getNetworkType() {
        NetworkInfo info = ((ConnectivityManager) SPController.app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }
}
