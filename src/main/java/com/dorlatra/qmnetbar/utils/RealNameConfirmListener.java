/*
 * Starts the SMS check with type 1 from AppUtils.appContext rather than the dialog's context; the
 * button index is ignored.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.DialogInterface;

/** Real-name prompt confirmed: bind a phone through the SMS check (type 1, set phone and password). */
class RealNameConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.startSmsVerify(AppUtils.appContext, 1);
    }
}
