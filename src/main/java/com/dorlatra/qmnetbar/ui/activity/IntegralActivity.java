/*
 * Shows a web page named by the launch intent in an X5WebView built in code and added to
 * ll_webcontent, and lets the page call back into the app. setupContent reads the extras, creates
 * and configures the view, then wires the retry panel. The page and chrome clients set the shared
 * pageLoaded flag. refreshLoading turns that flag into either hiding the spinner and failure
 * panel, or showing the panel and scheduling a delayed notifier. The local_obj bridge starts an
 * overnight check in the presenter, whose answer comes back through onOverNightCheck.
 */
package com.dorlatra.qmnetbar.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lornelia.cloudpcsdk.cloudpc.api.DLPcProviderApi;
import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.BaseActivity;
import com.dorlatra.qmnetbar.bean.GameBean;
import com.dorlatra.qmnetbar.contract.IntegralView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.IntegralPresenter;
import com.dorlatra.qmnetbar.services.DownloadService;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.FileUtils;
import com.dorlatra.qmnetbar.utils.NetworkUtils;
import com.dorlatra.qmnetbar.utils.ToastUtils;
import com.dorlatra.qmnetbar.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class IntegralActivity extends BaseActivity<IntegralPresenter> implements IntegralView {
    @Bind(R.id.ll_webcontent)
    LinearLayout ll_webcontent;
    @Bind(R.id.notify_view)
    View notify_view;
    @Bind(R.id.notify_view_text)
    TextView notify_view_text;
    @Bind(R.id.ll_fail_loading)
    LinearLayout ll_fail_loading;
    // Created in initView, not bound from the layout, and nulled in onDestroy; reloadPage and
    // onPageStarted check it for null before use.
    X5WebView webView;
    // Stays null when the intent has no url or an empty one; initView then shows the failure state
    // instead of loading anything.
    private String url;
    private WebSettings webSettings;
    // Set when progress passes 30, when a page finishes with a non-error title, or by reloadPage.
    // Cleared on a load error or an error-page title. refreshLoading reads it.
    private boolean pageLoaded;
    // From the "singleWindow" extra, default false. When true, http(s) links followed in the page
    // load in this same view; otherwise each is opened through AppUtils.openUrl.
    private boolean singleWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }


    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        ActivityFragmentComponent.ComponentBuilder builder = ActivityFragmentComponent.builder();
        builder.activityComponent(activityComponent);
        builder.build().injectIntegralActivity(this);
    }

    @Override
    public void onOverNightCheck(GameBean resultBean, int gameId) {
        // Only an IsOverNight value of 1 launches the cloud PC, passing the game id, the mode
        // string "2" and the result's high and low overnight prices. Any other value shows an
        // ended toast, posts the bean on EventBus for subscribers and closes this screen.
        if (resultBean.getIsOverNight() == 1) {
            AppUtils.launchCloudPc(IntegralActivity.this, gameId, "2", true, resultBean.getOverNightHighPrice(), resultBean.getOverNightLowPrice());
        } else {
            ToastUtils.show("包夜活动已结束！");
            EventBus.getDefault().post(resultBean);
            finish();
        }
    }

    @Override
    public void setupContent() {
        // Order matters: url and singleWindow must be read before initView decides whether to
        // load. bindRetryClick needs ll_fail_loading to be bound already.
        readIntentExtras();
        initView();
        bindRetryClick();

    }

    @Override
    public void setupToolbar() {
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new IntegralBackClickListener(this));
    }


    @Override
    public void loadPresenter() {
        presenter.attachView(this);
    }

    private void configureWebView(X5WebView view) {
        webSettings = view.getSettings();
        // Page scripts reach LocalJsBridge under the name local_obj; only its @JavascriptInterface
        // methods are callable from the page.
        view.addJavascriptInterface(new LocalJsBridge(), "local_obj");
        //缓存
        if (NetworkUtils.isNetworkAvailable(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先从缓存中加载
        }
//开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheMaxSize(80 * 1024 * 1024);
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCachePath(cacheDirPath);
        String databasePath = view.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(databasePath);
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
        }
        webSettings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists from API 11 on, hence the guard. Pinch zoom stays enabled
        // while the on-screen zoom buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 允许 HTTPS 页面加载 HTTP 内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
    }

    private void readIntentExtras() {
        // A null intent leaves url null and singleWindow false. A missing or empty "url" extra
        // keeps url unset while singleWindow is still read.
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            singleWindow = intent.getBooleanExtra("singleWindow", false);
            if (!TextUtils.isEmpty(url)) {
                this.url = url;
            }
        }
    }

    private void retryLoad() {
        // new Handler() uses the calling thread's looper, so this has to be called on a looper
        // thread such as the UI thread. IntegralNetworkNotifier then runs there 200 ms later with
        // this activity.
        Handler handler = new Handler();
        handler.postDelayed(new IntegralNetworkNotifier(this), 200);
    }

    /**
     * 根据加载结果隐藏或显示加载失败页
     */
    public void refreshLoading() {
        // When pageLoaded is true, the spinner and failure panel are hidden. When false, the
        // delayed notifier is scheduled and the panel is shown; its click listener comes from
        // bindRetryClick. The null checks matter because onDestroy can clear fields while web
        // callbacks still arrive.
        if (pageLoaded) {
            // A failure in hideLoading is swallowed so the panel visibility is still updated.
            try {
                hideLoading();
            } catch (Exception ignore) {
            }
            if (ll_fail_loading !=null){
                ll_fail_loading.setVisibility(View.GONE);
            }
        } else {
            retryLoad();
            if (ll_fail_loading !=null){
                ll_fail_loading.setVisibility(View.VISIBLE);
            }
        }
    }

    public void reloadPage() {
        // With a network and a live view, it reloads and marks pageLoaded true at once, before the
        // reload completes; PageClient callbacks overwrite the flag later. With a network but no
        // view it does nothing. Without a network it only schedules the delayed notifier.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (webView != null) {
                webView.reload();
                pageLoaded = true;
            }
        } else {
            retryLoad();
        }
    }

    final void downloadFile(String downloadUrl) {

        Log.e("xiaoming", "DownloadUrl = " + downloadUrl);

        // If the same URL is already in DownloadService.downloadingUrls, only a toast is shown and
        // no second service is started.
        if (DownloadService.downloadingUrls.contains(downloadUrl)) {
            ToastUtils.show("正在下载，请稍等");
            return;
        }

        String path = Environment
                .getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + downloadUrl.substring(downloadUrl.lastIndexOf("/"));

        File file = new File(path);
        // An existing file with that name is opened directly. Otherwise DownloadService is started
        // with the URL in its "url" extra.
        if (file.exists()) {
            FileUtils.openFile(context, path);
        } else {
            ToastUtils.show("开始下载文件");
            Intent it = new Intent(context, DownloadService.class);
            it.putExtra("url", downloadUrl);
            context.startService(it);
        }
    }

    private void bindRetryClick() {
        ll_fail_loading.setOnClickListener(new IntegralRetryClickListener(this));
    }

    private void initView() {
        // setInitialScale(30) starts pages at 30 percent zoom. The view is added to fill
        // ll_webcontent in both directions.
        webView = new X5WebView(this);
        webView.setBackgroundColor(Color.WHITE);
        webView.setInitialScale(30);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();
        webView.setOnTouchListener(new WebTouchListener(this));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_webcontent.addView(webView, layoutParams);
        // Settings are applied after the view is attached and before any loadUrl.
        configureWebView(webView);
         // Without a url, refreshLoading runs with pageLoaded still false, so the failure panel
         // shows and a retry is scheduled. The page client, chrome client and download listener
         // are then never installed.
         if (TextUtils.isEmpty(url)) {
            refreshLoading();
            return;
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.setDownloadListener(new IntegralDownloadListener(this));
        webView.requestFocus();
        // The spinner stays until progress passes 30, the page finishes, or an error arrives.
        showLoading();
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
        ToastUtils.show(getString(R.string.data_loading_error));
    }

    // Tracks progress and title, and replaces the page's JS alert and confirm boxes with native
    // dialogs.
    class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Anything above 30 percent already counts as loaded. At 31, for example,
            // refreshLoading hides the spinner and panel while the page is still loading. The
            // callback repeats as progress climbs, so refreshLoading runs many times.
            if (newProgress > 30) {
                pageLoaded = true;
                refreshLoading();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The toolbar title follows the page's own title.
            toolbar.setTitle(title);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                                   JsResult result) { /// 覆盖java脚本，改变按钮显示
            Log.e("IntegralActivity", "onJsConfirm  ==>" + url);

            // Returning true tells the WebView the dialog is handled here. Both listeners receive
            // the JsResult, so the page's script gets its answer from whichever button is used.
            ToastUtils.showConfirmDialog(IntegralActivity.this,
                    message, "确定", new IntegralJsConfirmOkListener(this, result),
                    new IntegralJsConfirmCancelListener(this, result));
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            Log.e("IntegralActivity", "onJsAlert  ==>" + url);
            // If the dialog cannot be shown, the exception is swallowed and true is still
            // returned.
            try {
                ToastUtils.showConfirmDialog(IntegralActivity.this,
                        message, "确定", new IntegralJsAlertOkListener(this, result),
                        new IntegralJsAlertCancelListener(this, result));
            } catch (Exception ignore) {
            }
            return true;
        }
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A finished load counts as success unless the title equals one of two known
            // error-page titles: a Chinese one compared exactly, or an English one compared
            // ignoring case.
            pageLoaded = true;
            String title = view.getTitle();
            Log.e("IntegralActivity", "loading finish ==>" + title);
            if ("找不到网页".equals(title)
                    || "Webpage not available"
                    .equalsIgnoreCase(title)) {
                pageLoaded = false;
            }
            refreshLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            view.getSettings().setJavaScriptEnabled(true);
            // webView is null after onDestroy, hence the check.
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Marks failure and runs refreshLoading, which shows the failure panel and schedules
            // the delayed notifier.
            pageLoaded = false;
            hideLoading();
            refreshLoading();
            Log.e("tag", "failurl==>");
        }

        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // 证书无效时不加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("IntegralActivity", "shouldOverrideUrlLoading  ==>" + url);
            // Any URL not starting with http: or https: (case-insensitive) is parsed as an intent
            // URI and passed to the system. BROWSABLE plus the cleared component and selector
            // limit it to activities that accept browsable links. Parse or start failures are
            // ignored, and true keeps the WebView from loading the URL itself.
            if (url != null && !url.toLowerCase().startsWith("http:") && !url.toLowerCase().startsWith("https:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    // No application can handle this request. Please install
                    // a web browser or check your URL.
                }
                return true;
            }
            // For http(s) links, singleWindow picks loading in place or opening through
            // AppUtils.openUrl; either way, returning true skips the WebView's default handling.
            if (singleWindow)
                view.loadUrl(url);
            else {
                AppUtils.openUrl(context, url, true);
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; the activity closes only when no page is left to
        // go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, and any teardown exception is
        // swallowed. The nulled fields make later callbacks that check them skip their work.
        super.onDestroy();
        presenter.detachView();
        try {
            ll_webcontent.removeView(webView);
            webView.destroy();
            webView = null;
            ll_webcontent = null;
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // Object exposed to page JavaScript as local_obj.
    public final class LocalJsBridge {
        @JavascriptInterface
        public void openOverNight(int gameId) {
            // Bridge calls can arrive off the UI thread, so the call re-posts itself there. It
            // then gates in order: app login (else LoginActivity), cloud-PC SDK login (else start
            // that login), then active grade status (else a toast). Only after all three does the
            // presenter check the game; its result comes back through onOverNightCheck.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread(() -> openOverNight(gameId));
                return;
            }
            if (!AppUtils.isUserLoggedIn()) {
                AppUtils.startActivity(IntegralActivity.this, LoginActivity.class);
                return;

            }
            if (!DLPcProviderApi.getInstance().isLogin()) {
                AppUtils.initCloudPcLogin(IntegralActivity.this);
                return;
            }
            if (AppUtils.isGradeStatusActive()) {
                presenter.checkOverNight(gameId);
            } else {
                ToastUtils.show("你不是网咖会员！");
            }

        }

    }
}
