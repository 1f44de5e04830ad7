/*
 * Shows the add-short-video screen's clear icon only while the link field holds non-blank text,
 * rechecking after each edit; the other two watcher callbacks do nothing.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AddShortVideoLinkWatcher implements TextWatcher {
    final AddShortVideoActivity activity;

    AddShortVideoLinkWatcher(AddShortVideoActivity addShortVideoActivity) {
        activity = addShortVideoActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than the Editable and trims it, so a link of only spaces counts
        // as empty and hides the icon.
        String etLink = activity.etLinkAddress.getText().toString().trim();
        if (TextUtils.isEmpty(etLink)) {
            activity.iv_clear.setVisibility(View.GONE);
        } else {
            activity.iv_clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
