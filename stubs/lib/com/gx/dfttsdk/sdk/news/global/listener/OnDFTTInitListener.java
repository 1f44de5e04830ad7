package com.gx.dfttsdk.sdk.news.global.listener;

/** Stand-in for the DFTT news SDK: told how init went. */
public interface OnDFTTInitListener {
    void onDFTTInitSuccess();

    void onDFTTInitError(String message);
}
