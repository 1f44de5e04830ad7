package com.dorlatra.qmnetbar.utils;

import java.util.List;

/**
 * Calls onSuccess on the callback given at construction; with a null callback only the console line is
 * printed.
 */
final class PermissionGrantedAction implements com.yanzhenjie.permission.Action {
    final PermissionHelper.Callback callback;

    PermissionGrantedAction(PermissionHelper.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(List<String> permissions) {
        System.out.println("---------有权限了");
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
