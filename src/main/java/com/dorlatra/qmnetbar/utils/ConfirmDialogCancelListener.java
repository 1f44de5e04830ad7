/*
 * Empty click handler, so its button only dismisses the dialog and the button index is ignored.
 */
package com.dorlatra.qmnetbar.utils;

import android.content.DialogInterface;

/** A cancel button: the dialog closes itself; nothing more follows. */
class ConfirmDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
