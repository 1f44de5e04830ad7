/*
 * Handler that shows a long Toast with a message's text, using the manager's context.
 */
package com.tormeren.sdk.android;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
    final GamepadBleManager manager;

    ToastHandler(GamepadBleManager manager) {
        this.manager = manager;
    }
    
    /**
     * 处理消息，若有消息内容，则弹出较长时间的提示
     */
    @Override
    public void handleMessage(Message msg) {
        // Messages with a null obj show nothing.
        if (msg.obj != null) {
            // A non-String obj throws ClassCastException here.
            Toast.makeText(this.manager.context, (String) msg.obj, Toast.LENGTH_LONG).show();
        }
    }
}
