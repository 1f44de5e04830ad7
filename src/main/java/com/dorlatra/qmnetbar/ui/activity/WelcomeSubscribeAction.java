/*
 * An Action0 that runs when the splash countdown subscribes; its call is empty, so it only keeps
 * the activity reference.
 */
package com.dorlatra.qmnetbar.ui.activity;

import rx.functions.Action0;

/**
 * Runs when the splash countdown is subscribed. startTime is already set before subscribing, so
 * nothing else has to happen here.
 */
final class WelcomeSubscribeAction implements Action0 {
    final WelcomeActivity activity;

    WelcomeSubscribeAction(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
    }
}
