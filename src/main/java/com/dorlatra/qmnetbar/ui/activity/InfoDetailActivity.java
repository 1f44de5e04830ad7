/*
 * Shows one news item. setupContent reads the Information passed in the Intent, puts its title on
 * the toolbar and loads its URL into the layout's WebView. Back steps through that page's history
 * before the screen closes.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.webkit.WebView;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.Information;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.helper.WebViewManager;
import com.dorlatra.qmnetbar.presenter.InfoDetailPresenter;

/**
 * 资讯详情：标题在工具栏，正文是这条资讯的网页（随 Intent 的 "Information" 带来）。
 */
public class InfoDetailActivity extends BaseActivity<InfoDetailPresenter> {
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.builder().activityComponent(activityComponent).build().injectInfoDetailActivity(this);
    }

    @Override
    public void setupContent() {
        // The extra must be present: without it info is null, and the toolbar call below throws.
        Information info = (Information) getIntent().getSerializableExtra("Information");
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setTitle(info.getTitle());
        // Looked up here rather than by a binder, so webView is only set once setupContent has
        // run; onBackPressed relies on that.
        webView = findViewById(R.id.webview);
        new WebViewManager(webView, this);
        webView.loadUrl(info.getUrl());
    }

    @Override
    public void onBackPressed() {
        // Links followed inside the item are undone one by one before Back leaves the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
