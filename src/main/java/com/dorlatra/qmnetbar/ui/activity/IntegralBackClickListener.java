/*
 * Routes a view click to the activity's onBackPressed, handling it the same way as the hardware
 * back key.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

class IntegralBackClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
    final IntegralActivity activity;
    IntegralBackClickListener(IntegralActivity integralActivity)
    {
        activity = integralActivity;
    }
}
