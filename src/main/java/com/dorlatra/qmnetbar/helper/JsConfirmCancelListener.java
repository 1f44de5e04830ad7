/*
 * Cancel button handler for a JavaScript confirm dialog: a click cancels the stored JsResult, so
 * the page's confirm() returns false; null is skipped.
 */
package com.dorlatra.qmnetbar.helper;

import android.view.View;
import android.webkit.JsResult;

class JsConfirmCancelListener implements View.OnClickListener {

    private final CustomWebChromeClient host;
    private final JsResult result;

    JsConfirmCancelListener(CustomWebChromeClient host, JsResult result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if (result != null)
            result.cancel();
    }
}
