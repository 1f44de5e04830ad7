/*
 * Subscriber step of the splash countdown. Intermediate counts are ignored, and only an emitted 0
 * calls WelcomeActivity.onLoadComplete.
 */
package com.dorlatra.qmnetbar.ui.activity;

import rx.functions.Action1;

/**
 * Receives the remaining count (2, 1, 0); at 0 the splash has finished loading.
 */
final class WelcomeNextAction implements Action1<Integer> {
    final WelcomeActivity activity;

    WelcomeNextAction(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Integer count) {
        if (count == 0) {
            activity.onLoadComplete();
        }
    }
}
