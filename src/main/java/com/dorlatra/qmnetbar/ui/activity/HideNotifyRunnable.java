/*
 * A Runnable that hides the host activity's notify_view when run; if that view is null it does
 * nothing.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

class HideNotifyRunnable implements Runnable {

    final IntegralNetworkNotifier host;

    HideNotifyRunnable(IntegralNetworkNotifier hostIn) {
        this.host = hostIn;
    }

    @Override
    public void run() {
        if (host.activity.notify_view != null)
            host.activity.notify_view.setVisibility(View.GONE);
    }
}
