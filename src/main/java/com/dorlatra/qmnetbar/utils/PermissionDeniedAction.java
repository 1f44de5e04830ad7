package com.dorlatra.qmnetbar.utils;

import java.util.List;

/**
 * Calls onFailed with the denied permissions on the callback given at construction; with a null callback only the console line
 * is printed.
 */
final class PermissionDeniedAction implements com.yanzhenjie.permission.Action {
    final PermissionHelper.Callback callback;

    PermissionDeniedAction(PermissionHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(List<String> permissions) {
        System.out.println("---------没有权限");
        if (callback != null) {
            callback.onFailed(permissions);
        }
    }
}
