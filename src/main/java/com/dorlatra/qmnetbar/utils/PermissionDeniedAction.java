package com.dorlatra.qmnetbar.utils;

import java.util.List;

/**
 * Passes false to the callback given at construction; with a null callback only the console line
 * is printed.
 */
final class PermissionDeniedAction implements com.yanzhenjie.permission.a_2 {
    final PermissionHelper.PermissionCallback callback;

    PermissionDeniedAction(PermissionHelper.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(List<String> permissions) {
        System.out.println("---------没有权限");
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
