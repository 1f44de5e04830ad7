package com.dorlatra.qmnetbar.ui.activity;

import android.os.Handler;
import android.view.View;

/**
 * Shows the network-unavailable banner on IntegralActivity, then posts HideNotifyRunnable
 * 1700 ms later. It does nothing when either view is null. new Handler() uses the calling thread's
 * looper.
 */
class IntegralNetworkNotifier implements Runnable {
    @Override
    public void run() {
        if (activity.notify_view_text != null && activity.notify_view != null) {
            activity.notify_view_text.setText("网络不可用");
            activity.notify_view.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new HideNotifyRunnable(this), 1700);
        }
    }
    final IntegralActivity activity;

    IntegralNetworkNotifier(IntegralActivity integralActivity)
    {
        activity = integralActivity;
    }
}
