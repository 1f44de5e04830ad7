/*
 * Checks the storage permission through the support library and returns true only when it is
 * granted; it never asks the user for it.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    /** The storage permission the SDK keeps its files with. */
    public static boolean hasPermissions(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
