/*
 * Static helpers: a null check that also rejects empty strings, and a lookup of a string resource.
 */
package com.lornelia.cloudpcsdk.cloudpc.provider;

import android.content.Context;

public class DLUtils {
    public static <T> T checkNotNull(T value) {
        return checkNotNull(value, "value");
    }

    public static <T> T checkNotNull(T value, String name) {
        // An empty string fails just like null, both thrown as NullPointerException with the given
        // name.
        if (value == null || "".equals(value)) throw new NullPointerException(name + " is null");
        return value;
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
