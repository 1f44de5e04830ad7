/*
 * Requests runtime permissions through AndPermission on Android M and later, and passes the grant
 * or denial to a Callback through PermissionGrantedAction and PermissionDeniedAction. Older
 * versions report success at once, because those versions grant permissions at install time.
 */
package com.dorlatra.qmnetbar.utils;

import android.app.Activity;
import android.os.Build;

import java.util.List;

public class PermissionHelper {
    /**
     * 申请权限
     *
     * @param activity
     * @param callback
     * @param permissions
     */
    public static void requestPermissions(Activity activity, final Callback callback, String... permissions) {
        /**
         * 判断系统版本是否支持运行时权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.yanzhenjie.permission.AndPermission.with(activity)
                    .permission(permissions)
                    .onGranted(new PermissionGrantedAction(callback))
                    .onDenied(new PermissionDeniedAction(callback))
                    .start();
        } else if (callback != null) {
            // On older versions, a null callback means nothing happens at all.
            callback.onSuccess();
        }
    }

    public interface PermissionCallback {
        /**
         * true有权限，false没权限
         *
         * @param isGranted
         */
        void onResult(Boolean isGranted);
    }

    public interface Callback {
        void onSuccess();

        void onFailed(List<String> permissions);
    }


}
