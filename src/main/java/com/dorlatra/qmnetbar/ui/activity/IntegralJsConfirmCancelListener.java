/*
 * Resolves a page's pending JavaScript dialog as cancelled when the button is tapped. It holds the
 * JsResult given by IntegralActivity.ChromeClient and behaves exactly like
 * IntegralJsAlertCancelListener.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * Dismiss button of a page JS dialog. It cancels the pending JsResult, the same as the cancel
 * button.
 */
class IntegralJsConfirmCancelListener implements View.OnClickListener {
    final IntegralActivity.ChromeClient dialog;
    final JsResult result;

    IntegralJsConfirmCancelListener(IntegralActivity.ChromeClient chromeClient, JsResult jsResult) {
        dialog = chromeClient;
        result = jsResult;
    }

    @Override
    public void onClick(View v) {
        // A null result means there is nothing pending to answer.
        if (result != null) {
            // For a JavaScript confirm, cancel() makes the call return false in the page's script.
            result.cancel();
        }
    }
}
