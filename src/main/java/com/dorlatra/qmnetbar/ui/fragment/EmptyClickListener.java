/*
 * Click listener whose onClick does nothing; it holds the UserFragment passed in.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }

    final UserFragment fragment;

    EmptyClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }
}
