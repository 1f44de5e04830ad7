package com.dorlatra.qmnetbar.utils;

import java.util.List;

/**
 * Passes true to the callback given at construction; with a null callback only the console line is
 * printed.
 */
final class PermissionGrantedAction implements com.yanzhenjie.permission.a_2 {
    final PermissionHelper.PermissionCallback callback;

    PermissionGrantedAction(PermissionHelper.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(List<String> permissions) {
        System.out.println("---------有权限了");
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
