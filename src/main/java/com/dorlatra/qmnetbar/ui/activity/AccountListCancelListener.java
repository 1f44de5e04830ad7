/*
 * Dialog button listener that cancels its dialog whichever button was pressed, without touching
 * the activity it holds.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.content.DialogInterface;

class AccountListCancelListener implements DialogInterface.OnClickListener {
    final AccountListActivity activity;

    AccountListCancelListener(AccountListActivity accountListActivity) {
        activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
