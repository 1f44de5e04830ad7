/*
 * Two argument-free callbacks for the welcome screen: startCountdown and onLoadComplete.
 */
package com.dorlatra.qmnetbar.view;

public interface WelcomeView {
    void startCountdown();

    void onLoadComplete();
}
