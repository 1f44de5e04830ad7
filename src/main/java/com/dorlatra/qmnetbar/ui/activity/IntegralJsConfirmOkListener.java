/*
 * Resolves a page's pending JavaScript dialog as accepted when the button is tapped. It holds the
 * JsResult given by IntegralActivity.ChromeClient and behaves exactly like
 * IntegralJsAlertOkListener.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * Another dialog button that confirms the pending JsResult, resolving the page's JS dialog as
 * accepted.
 */
class IntegralJsConfirmOkListener implements View.OnClickListener {
    final IntegralActivity.ChromeClient dialog;
    final JsResult result;

    IntegralJsConfirmOkListener(IntegralActivity.ChromeClient chromeClient, JsResult jsResult) {
        dialog = chromeClient;
        result = jsResult;
    }

    @Override
    public void onClick(View v) {
        // A null result means there is nothing pending to answer.
        if (result != null) {
            // For a JavaScript confirm, confirm() makes the call return true in the page's script.
            result.confirm();
        }
    }
}
