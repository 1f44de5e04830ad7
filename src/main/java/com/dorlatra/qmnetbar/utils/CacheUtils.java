package com.dorlatra.qmnetbar.utils;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 缓存相关
 */
public class CacheUtils {
    /**
     * Cache Transformer
     *
     * @param key 缓存key
     * @param <T> T
     * @return transformer
     */
    public static <T> Observable.Transformer<T, T> cacheTransformer(String key) {
        return new CacheTransformer<>(key);
    }

    /**
     * 获取缓存
     *
     * @param key      cache key
     * @param dataType 数据类型
     * @param <T>      T
     * @return observable
     */
    public static <T> Observable getCached(String key, Class<T> dataType) {
        // When no entry is cached the stream is empty. The raw Observable leaves casting to
        // callers, and the disk read runs on io.
        return Observable.create(new CacheReader(key))
                .map(new JsonParser(dataType)).subscribeOn(Schedulers.io());
    }
}
