package com.tormeren.sdk.android;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
    final GamepadBleManager service;

    ToastHandler(GamepadBleManager ble) {
        this.service = ble;
    }
    
    /**
     * 处理消息，若有消息内容，则弹出较长时间的提示
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            // A duration of 1 is Toast.LENGTH_LONG. A non-String obj throws ClassCastException
            // here.
            Toast.makeText(this.service.context, (String) msg.obj, 1).show();
        }
    }
}
