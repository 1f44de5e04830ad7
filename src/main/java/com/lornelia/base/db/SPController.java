/*
 * Every read and write resolves the Context anew through app(), which prefers the current
 * Application found by reflection and falls back to the context stored by init. It then opens the
 * private preferences file FILE. Writes use apply, so the value is visible in memory at once and
 * reaches disk asynchronously. If reflection yields nothing and init never got a non-null context,
 * app() returns null.
 */
package com.lornelia.base.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide key/value store of the cloud-PC SDK, kept by the running application.
 */
public class SPController {
    public static final String FILE = "dl_cloudpc";
    private static final SPController INSTANCE = new SPController();
    private static Context appContext;

    public static SPController getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // Keeps the application context, so no Activity is held. A null argument is ignored and
        // keeps the earlier value.
        if (context != null) appContext = context.getApplicationContext();
    }

    /** The running application's store, else that of the context last handed in. */
    public static SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return app().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The running application, else the context last handed in. */
    public static Context app() {
        Context app = appContext;
        try {
            // A call into a hidden platform class; any failure, such as a missing class or method,
            // is swallowed and leaves the fallback in place.
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (current != null) app = (Context) current;
        } catch (Exception ignored) {
        }
        return app;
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
