/*
 * Holds the splash view only between attach and detach and makes no requests; both constructor
 * arguments are dropped.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.view.WelcomeView;

/**
 * Splash: starts the countdown as soon as the screen attaches.
 */
public class WelcomePresenter {
    private WelcomeView view;

    public WelcomePresenter(Context context, ApiClient apiClient) {
    }

    public void attachView(WelcomeView view) {
        this.view = view;
        // The countdown starts on every attach, so attaching again starts it again.
        view.startCountdown();
    }

    public void detachView() {
        view = null;
    }
}
