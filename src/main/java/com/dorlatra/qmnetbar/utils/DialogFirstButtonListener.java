/*
 * Forwards a click on a CommonDialog's first button to its firstButtonListener, if set, with which
 * 0, and then dismisses the dialog; a callback that throws is swallowed and the dismiss is
 * skipped.
 */
package com.dorlatra.qmnetbar.utils;

import android.view.View;

class DialogFirstButtonListener implements View.OnClickListener {
    final CommonDialog dialog;

    DialogFirstButtonListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (dialog.firstButtonListener != null){
                dialog.firstButtonListener.onClick(dialog, 0);
            }
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
