/*
 * Makes a source subscribe on the io scheduler, writes each emitted item to the disk cache under
 * the key, and delivers the results on the Android main thread.
 */
package com.dorlatra.qmnetbar.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 缓存：数据请求完毕后写入缓存。
 * 未考虑数据实时性，MD5摘要等
 */
final class CacheTransformer<T> implements Observable.Transformer<T, T> {
    final String key;

    CacheTransformer(String key) {
        this.key = key;
    }

    @Override
    public Observable<T> call(Observable<T> tObservable) {
        return tObservable.subscribeOn(Schedulers.io())
                .doOnNext(new CacheWriteAction(this))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
