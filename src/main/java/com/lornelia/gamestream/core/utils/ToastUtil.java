package com.lornelia.gamestream.core.utils;

import android.content.Context;
import android.widget.Toast;

/** Short messages of the stream screens, shown on the application context. */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    /** The running application: the stream side is a library that is handed no context of its own. */
    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void show(String text) {
        Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
    }
}
