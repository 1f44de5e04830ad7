/*
 * Reads and writes the SharedPreferences file obtained through SPController, initialising it from
 * the context on every call. Writes use apply, so they return before the disk write ends, yet
 * later reads in the same process see the new value.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lornelia.base.db.SPController;

/** Typed access to the SDK's store (the same one SPController uses); the default's type picks the getter. */
public class PrefsUtils {
    private static SharedPreferences prefs(Context context) {
        SPController.init(context);
        return SPController.prefs();
    }

    public static Object get(Context context, String key, Object def) {
        SharedPreferences p = prefs(context);
        if (def instanceof Boolean) return p.getBoolean(key, (Boolean) def);
        if (def instanceof Integer) return p.getInt(key, (Integer) def);
        if (def instanceof Long) return p.getLong(key, (Long) def);
        // Any other default, a String included, reads a string; with a null default a missing key
        // gives null.
        return p.getString(key, def == null ? null : def.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor e = prefs(context).edit();
        // A value that is not a Boolean, Integer or Long is stored through toString. A null value
        // goes to putString, which removes the key.
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else e.putString(key, value == null ? null : value.toString());
        e.apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
