/*
 * Forwards each download start reported through the smtt SDK's DownloadListener to
 * IntegralActivity.downloadFile, passing only the URL. The user agent, content disposition, MIME
 * type and length are ignored.
 */
package com.dorlatra.qmnetbar.ui.activity;

import com.tencent.smtt.sdk.DownloadListener;

class IntegralDownloadListener implements DownloadListener {

    final IntegralActivity activity;

    IntegralDownloadListener(IntegralActivity integralActivity) {
        this.activity = integralActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.downloadFile(url);
    }
}
