package com.dorlatra.qmnetbar.ui.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Forwards ShareSDK results to the activity's handler, so they are handled on that handler's
 * thread. Only ACTION_USER_INFOR is forwarded.
 */
class AccountListShareListener implements PlatformActionListener {
    final AccountListActivity activity;

    AccountListShareListener(AccountListActivity accountListActivity) {
        activity = accountListActivity;
    }

    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            activity.handler.sendEmptyMessage(0xca);
        }
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            Message message = new Message();
            message.what = 0x194;
            // The handler must unpack obj as Object[] of the platform name and the response map,
            // in that order.
            message.obj = new Object[]{platform.getName(), res};
            activity.handler.sendMessage(message);
        }
    }

    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            activity.handler.sendEmptyMessage(0x12f);
        }

        // The stack trace is printed for every action, not only ACTION_USER_INFOR.
        throwable.printStackTrace();
    }
}
