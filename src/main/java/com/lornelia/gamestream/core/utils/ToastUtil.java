/*
 * One shared instance shows short toasts on the application context, so callers need no activity
 * and a toast can outlive the screen that asked for it.
 */
package com.lornelia.gamestream.core.utils;

import android.widget.Toast;

import com.lornelia.base.db.SPController;

/** Short messages of the stream screens, shown on the application context. */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void show(String text) {
        Toast.makeText(SPController.app(), text, Toast.LENGTH_SHORT).show();
    }
}
