/*
 * Turns interval tick numbers into remaining counts: with startValue 3, ticks 0, 1, 2 and 3 map to
 * 3, 2, 1 and 0.
 */
package com.dorlatra.qmnetbar.utils;

import rx.functions.Func1;

final class CountdownMapper implements Func1<Long, Integer> {
    final int startValue;

    CountdownMapper(int startValue) {
        this.startValue = startValue;
    }

    @Override
    public Integer call(Long tick) {
        return startValue - tick.intValue();
    }
}
