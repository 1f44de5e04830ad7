/*
 * Opens RechargeActivity through AppUtils.startActivity with the context given at construction;
 * the dialog and the button index are not read.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.dorlatra.qmnetbar.ui.activity.RechargeActivity;

/** "Not enough coins" confirmed: open the recharge screen. */
class NoCoinsConfirmListener implements DialogInterface.OnClickListener {
    final Context context;

    NoCoinsConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.startActivity(context, RechargeActivity.class);
    }
}
