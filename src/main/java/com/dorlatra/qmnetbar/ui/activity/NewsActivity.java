package com.dorlatra.qmnetbar.ui.activity;

import android.webkit.WebView;

import butterknife.Bind;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.helper.WebViewManager;

/**
 * Hosts a single WebView showing the page given as the extra "url" (a course opens here). It has
 * no toolbar setup, tracking or injection.
 */
public class NewsActivity extends BaseActivity {

    @Bind(R.id.m_webView) WebView mWebView;

    WebViewManager webHelper;

    @Override public void initViews() {
        // The helper wraps the bound WebView, so it is created in initViews after binding.
        webHelper = new WebViewManager(mWebView, context);
        // The page to show comes as the extra "url", as for IntegralActivity.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override public void onResumeTrack() {

    }

    @Override public void setupToolbar() {

    }

    @Override protected void injectDependencies(ActivityComponent activityComponent) {

    }

    @Override public int getLayoutId() {
        return R.layout.activity_am;
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
