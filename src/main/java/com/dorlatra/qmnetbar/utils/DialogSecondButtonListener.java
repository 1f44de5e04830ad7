/*
 * Forwards a click on a CommonDialog's second button to its secondButtonListener, if set, also
 * with which 0, and then dismisses; exceptions are swallowed, so a throwing callback leaves the
 * dialog open.
 */
package com.dorlatra.qmnetbar.utils;

import android.view.View;

class DialogSecondButtonListener implements View.OnClickListener {
    final CommonDialog dialog;

    DialogSecondButtonListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.secondButtonListener != null) {
                dialog.secondButtonListener.onClick(dialog, 0);
            }
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
