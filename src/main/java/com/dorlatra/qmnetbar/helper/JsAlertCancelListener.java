/*
 * Cancel button handler for a JavaScript alert dialog: a click cancels the stored JsResult,
 * releasing the waiting page; a null result is skipped.
 */
package com.dorlatra.qmnetbar.helper;

import android.view.View;
import android.webkit.JsResult;

class JsAlertCancelListener implements View.OnClickListener {

    private final CustomWebChromeClient host;
    private final JsResult result;

    JsAlertCancelListener(CustomWebChromeClient host, JsResult result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if (result != null)
            result.cancel();
    }
}
