/*
 * Answers a page's pending JavaScript dialog as accepted when the button is tapped. It holds the
 * JsResult handed in by IntegralActivity.ChromeClient, and onClick reads only that result.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * OK button of a page JS dialog. It confirms the pending JsResult so the page's script resumes.
 */
class IntegralJsAlertOkListener implements View.OnClickListener {
    final IntegralActivity.ChromeClient dialog;
    final JsResult result;

    IntegralJsAlertOkListener(IntegralActivity.ChromeClient chromeClient, JsResult jsResult) {
        dialog = chromeClient;
        result = jsResult;
    }

    @Override
    public void onClick(View v) {
        // A null result means there is nothing pending to answer.
        if (result != null) {
            // For a JavaScript confirm, confirm() makes the call return true in the page.
            result.confirm();
        }
    }
}
