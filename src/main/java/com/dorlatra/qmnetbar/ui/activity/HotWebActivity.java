/*
 * Shows the help page full screen in a WebView built in code rather than from a layout.
 * WebViewManager is applied before the URL loads, and the back key steps through the page's
 * history before the activity closes.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.dorlatra.qmnetbar.helper.WebViewManager;
import com.dorlatra.qmnetbar.utils.AppConstants;

/**
 * The page opened at the end of the desktop's first-run guide: the help page, in a web view.
 */
public class HotWebActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // Built before loadUrl, so whatever it sets on the view is in place for the first load.
        // The manager object itself is not kept.
        new WebViewManager(webView, this);
        webView.loadUrl(AppConstants.helpUrl);
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first; only when no history is left does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
