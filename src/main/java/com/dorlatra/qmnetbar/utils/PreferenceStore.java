/*
 * Wraps the config SharedPreferences behind a lazily built singleton tied to
 * AppUtils.getAppContext. Each put uses apply, which updates the in-memory values at once and
 * writes them to disk in the background.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置（SharedPreferences "config"），用 AppUtils.init 存下的应用 Context。
 */
public class PreferenceStore {
    private static PreferenceStore instance;
    private final Context context;
    private final SharedPreferences sp;

    private PreferenceStore(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        // The contexts are compared by identity, so a different app context replaces the instance.
        // The method is synchronized so that concurrent first calls build only one instance.
        if (instance == null || instance.context != AppUtils.getAppContext()) {
            instance = new PreferenceStore(AppUtils.getAppContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) { return sp.getBoolean(key, def); }
    public void putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }
    /**
     * A missing key gives an empty string, not null.
     */
    public String getString(String key) { return sp.getString(key, ""); }
    public String getString(String key, String def) { return sp.getString(key, def); }
    public void putString(String key, String value) { sp.edit().putString(key, value).apply(); }
    public int getInt(String key, int def) { return sp.getInt(key, def); }
    public void putInt(String key, int value) { sp.edit().putInt(key, value).apply(); }
}
