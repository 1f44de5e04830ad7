/*
 * The click body is empty and reads neither the stored context nor its arguments, so confirming
 * only dismisses the dialog.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.Context;
import android.content.DialogInterface;

/** The plain confirm dialog's OK: the dialog closes itself; nothing more follows. */
class ConfirmDialogConfirmListener implements DialogInterface.OnClickListener {
    final Context context;

    ConfirmDialogConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
