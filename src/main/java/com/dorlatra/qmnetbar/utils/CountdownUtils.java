/*
 * Builds a countdown that emits once per second on the main thread.
 */
package com.dorlatra.qmnetbar.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CountdownUtils {
    /**
     * 倒计时
     *
     * @param startValue
     * @return
     */
    public static Observable<Integer> countdown(int startValue) {
        // Negative input is clamped to 0, which gives a single emission of 0.
        if (startValue < 0) {
            startValue = 0;
        }
        // The first tick fires at once, and take(startValue + 1) stops after the 0 value, so 5
        // gives 5, 4, 3, 2, 1, 0 over five seconds.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new CountdownMapper(startValue))
                .take(startValue + 1);
    }
}
