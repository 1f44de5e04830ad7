package com.gx.dfttsdk.sdk.news.global;

import android.app.Application;

/** Stand-in for the DFTT news SDK: the host app's settings (ids are kept, not checked). */
public class DFTTSdkNewsConfig {
    private static final DFTTSdkNewsConfig INSTANCE = new DFTTSdkNewsConfig();
    Application context;
    String storeDir, appId, appKey, appTypeId, softName, softType, appQid, adsQid;

    public static DFTTSdkNewsConfig getInstance() {
        return INSTANCE;
    }

    public DFTTSdkNewsConfig setContext(Application context) {
        this.context = context;
        return this;
    }

    public DFTTSdkNewsConfig setStoreDir(String v) {
        storeDir = v;
        return this;
    }

    public DFTTSdkNewsConfig setAppId(String v) {
        appId = v;
        return this;
    }

    public DFTTSdkNewsConfig setAppKey(String v) {
        appKey = v;
        return this;
    }

    public DFTTSdkNewsConfig setAppTypeId(String v) {
        appTypeId = v;
        return this;
    }

    public DFTTSdkNewsConfig setSoftName(String v) {
        softName = v;
        return this;
    }

    public DFTTSdkNewsConfig setSoftType(String v) {
        softType = v;
        return this;
    }

    public DFTTSdkNewsConfig setAppQid(String v) {
        appQid = v;
        return this;
    }

    public DFTTSdkNewsConfig setAdsQid(String v) {
        adsQid = v;
        return this;
    }
}
