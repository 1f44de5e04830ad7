/*
 * Serializes one emitted item with Gson using its runtime class, and stores the JSON in DiskCache
 * under the key held by the owning CacheTransformer, logging before and after.
 */
package com.dorlatra.qmnetbar.utils;

import com.google.gson.Gson;
import com.dorlatra.qmnetbar.BaseApplication;

import rx.functions.Action0;

class CacheWriter implements Action0 {
    final CacheWriteAction owner;
    final Object data;

    CacheWriter(CacheWriteAction owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void call() {
        LogUtils.d("get data from network finish ,start cache...");
        DiskCache.getInstance(BaseApplication.getInstance()).put(owner.transformer.key, new Gson().toJson(data, data.getClass()));
        LogUtils.d("cache finish");
    }
}
