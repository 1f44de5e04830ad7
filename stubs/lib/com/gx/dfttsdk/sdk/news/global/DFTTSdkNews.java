package com.gx.dfttsdk.sdk.news.global;

import android.app.Application;

import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.sdk.news.global.listener.IImageLoader;
import com.gx.dfttsdk.sdk.news.global.listener.OnDFTTInitListener;

/**
 * Stand-in for the DFTT news SDK (a hosted news feed that can't be had). It keeps what the host
 * registers; its news fragment reads the feed from the news server named by the system property
 * {@code dftt.news.url} (here the app API stand-in's news endpoint).
 */
public class DFTTSdkNews {
    private static final DFTTSdkNews INSTANCE = new DFTTSdkNews();
    IJsonParse jsonParse;
    IImageLoader imageLoader;
    OnDFTTInitListener initListener;
    int progressPagePic;

    public static DFTTSdkNews getInstance() {
        return INSTANCE;
    }

    public static String newsUrl() {
        return System.getProperty("dftt.news.url", "http://api.example/api/GetGameArticleList.aspx");
    }

    public IJsonParse getJsonParse() {
        return jsonParse;
    }

    public void registerJsonParseListener(IJsonParse parse) {
        jsonParse = parse;
    }

    public void registerImageLoader(IImageLoader loader) {
        imageLoader = loader;
    }

    public void registerDFTTInitListener(OnDFTTInitListener listener) {
        initListener = listener;
    }

    public DFTTSdkNews init(Application application, DFTTSdkNewsConfig config) {
        if (initListener != null) {
            if (application == null || config == null || config.context == null) {
                initListener.onDFTTInitError("context is null");
            } else {
                initListener.onDFTTInitSuccess();
            }
        }
        return this;
    }

    public DFTTSdkNews setProgressPagePic(int resId) {
        progressPagePic = resId;
        return this;
    }
}
