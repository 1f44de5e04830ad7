/*
 * Click listener with an empty onClick; clicks on its view trigger nothing.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

class UserNoopClickListener implements View.OnClickListener {
    final UserActivity activity;

    UserNoopClickListener(UserActivity userActivity) {
        activity = userActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
