/*
 * Reports what kind of network the device is on right now. It asks the system connectivity service
 * through the application context that SPController holds.
 */
package com.lornelia.gamestream.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lornelia.base.db.SPController;

/** The device's current network. */
public class ConnectivityHelper {

    /** ConnectivityManager's type of the active network (TYPE_WIFI, TYPE_MOBILE, ...), or -1 with none. */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) SPController.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not connected counts as none, so callers get -1 both with
        // no network and while one is still connecting.
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
