/*
 * Listens for the result of a share and shows a toast for success, failure or cancel. Only success
 * goes on to ShareHelper.reportShare with the platform name, which may grant the share reward.
 */
package com.dorlatra.qmnetbar.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareCallback implements PlatformActionListener {
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ToastUtils.show("分享成功");
        ShareHelper.reportShare(platform.getName());
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastUtils.show("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtils.show("取消分享");
    }
}
