package com.lornelia.base.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide key/value store of the cloud-PC SDK. It works on the application context, taken
 * from the first SDK call that hands one in, or else from the running application.
 */
public class SPController {
    public static final String FILE = "dl_cloudpc";
    private static final SPController INSTANCE = new SPController();
    private static Context appContext;

    public static SPController getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        if (appContext == null && context != null) appContext = context.getApplicationContext();
    }

    public static SharedPreferences prefs() {
        if (appContext == null) {
            try {
                init((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception ignored) {
            }
        }
        return appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void setStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void setBooleanValue(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
