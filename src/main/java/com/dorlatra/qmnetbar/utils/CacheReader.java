/*
 * Emits the JSON string stored in DiskCache under the key, then completes, so a subscriber gets at
 * most one item.
 */
package com.dorlatra.qmnetbar.utils;

import android.text.TextUtils;

import com.dorlatra.qmnetbar.BaseApplication;

import rx.Observable;
import rx.Subscriber;

final class CacheReader implements Observable.OnSubscribe<String> {
    final String key;

    CacheReader(String key) {
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        LogUtils.d("get data from disk: key==" + key);
        String json = DiskCache.getInstance(BaseApplication.getInstance()).get(key);
        LogUtils.d("get data from disk finish , json==" + json);
        // A null or empty entry gives an empty stream, so the JsonParser that CacheUtils maps over
        // it never receives blank input.
        if (!TextUtils.isEmpty(json)) {
            subscriber.onNext(json);
        }
        subscriber.onCompleted();
    }
}
