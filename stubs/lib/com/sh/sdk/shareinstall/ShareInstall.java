package com.sh.sdk.shareinstall;

import android.content.Intent;
import android.net.Uri;

import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

import org.json.JSONObject;

/**
 * Stand-in for the ShareInstall SDK (install attribution, a hosted service that can't be had).
 * getInfo hands on the parameters that the opening link carries, as a JSON object; "{}" when it
 * carries none.
 */
public class ShareInstall {
    private static final ShareInstall INSTANCE = new ShareInstall();

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    public void getInfo(Intent intent, AppGetInfoListener listener) {
        JSONObject info = new JSONObject();
        Uri data = intent == null ? null : intent.getData();
        try {
            if (data != null && data.isHierarchical()) {
                for (String name : data.getQueryParameterNames()) {
                    info.put(name, data.getQueryParameter(name));
                }
            }
        } catch (Exception ignored) {
        }
        if (listener != null) {
            listener.onGetInfoFinish(info.toString());
        }
    }
}
