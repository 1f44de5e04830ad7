package com.tencent.smtt.sdk;

/** Stand-in for Tencent X5's DownloadListener (X5 can't be had); same call as android.webkit's. */
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
