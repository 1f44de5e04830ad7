/*
 * Wraps a WebView with this app's settings and its two clients, and holds the state those clients
 * share. The constructor builds both custom clients around itself and stores the view and context.
 * It then configures settings and attaches the clients. The clients reach back into settings,
 * context, webView, and the custom-view and upload-callback fields, which are package-visible.
 */
package com.dorlatra.qmnetbar.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlatra.qmnetbar.utils.NetworkUtils;

import java.util.ArrayList;

public class WebViewManager {

    private ArrayList<String> urls = new ArrayList<String>();
    WebSettings settings;
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    Context context;
    public WebView webView;
    public WebViewClient viewClient;
    public WebChromeClient chromeClient;
    ValueCallback<Uri[]> uploadCallback;

    public WebViewManager(WebView webView, Context context) {
        // The clients only keep this reference, so creating them before webView and context are
        // assigned works as long as initWebView runs afterwards.
        viewClient = new CustomWebViewClient(this);
        chromeClient = new CustomWebChromeClient(this);
        this.webView = webView;
        this.context = context;
        initWebView();
    }

    private void configureSettings(WebView webView) {
        // Stored for the clients and applyTextZoom; several keys are set more than once below, and
        // for each key the last call made is the one that holds.
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (NetworkUtils.isNetworkAvailable(context)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        }
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // 80 × 1024 × 1024 = 83,886,080 bytes; replaced further down by Long.MAX_VALUE.
        settings.setAppCacheMaxSize(1024 * 1024 * 80);

        String appCacherPath = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // 扩大比例的缩放
        settings.setUseWideViewPort(true);
        // 设置资源的存取路径
        settings.setAppCachePath(appCacherPath);

        String dbPath = webView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dbPath);
        // Network images are blocked here and unblocked again at the end of this method and in
        // onPageFinished.
        settings.setBlockNetworkImage(true);
        applyTextZoom();
        WebStorage.getInstance();//html5新特性
        settings.setJavaScriptEnabled(true);//设置js可用
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以自动打开windows

        settings.setAllowFileAccess(true);// 设置允许在WebView访问文件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 启用内置缩放控件
        settings.setBuiltInZoomControls(true);
        // 扩大比例的缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);//网页默认缩放百分比

        settings.setAppCacheEnabled(true);//应用可以有缓存
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);//启用DOM存储
        settings.setGeolocationEnabled(true);//开启地理定位
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //开启插件支持
        settings.setAppCacheMaxSize(Long.MAX_VALUE);//应用可以有缓存大小
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//网页渲染的优先级
        // This final cache mode replaces the network-dependent choice made above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setBlockNetworkImage(false);
    }

    private void initWebView() {
        // Any Exception or Error during setup is swallowed; if one is thrown inside
        // configureSettings, the clients are not attached.
        try {
            configureSettings(webView);
            webView.setWebViewClient(viewClient);
            webView.setWebChromeClient(chromeClient);
        } catch (final Exception ignored) {
        } catch (final Error ignored) {
        }
    }

    /**
     * 应用字体大小
     */
    @SuppressLint("NewApi")
    public void applyTextZoom() {
        // Text is drawn at 98 percent of normal size; settings must already be assigned, which
        // configureSettings does before calling this.
        settings.setTextZoom(98);// 设置文字缩放
    }

}
