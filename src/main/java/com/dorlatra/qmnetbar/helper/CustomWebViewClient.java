/*
 * Controls navigation and load events for a WebViewManager's WebView. Web links stay in the app,
 * or open a separate activity when the host is a NewsActivity, and other schemes are handed to
 * installed apps. When a page finishes, images the manager blocked during setup are unblocked.
 * Certificate errors stop the load.
 */
package com.dorlatra.qmnetbar.helper;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlatra.qmnetbar.ui.activity.IntegralActivity;
import com.dorlatra.qmnetbar.ui.activity.NewsActivity;

class CustomWebViewClient extends WebViewClient {

    private final WebViewManager owner;

    CustomWebViewClient(WebViewManager owner) {
        this.owner = owner;
    }

    /**
     * 页面加载完成后恢复加载网络图片
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // Re-enables network images once the page is done, in case they were blocked on the shared
        // settings.
        owner.settings.setBlockNetworkImage(false);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * 重写此方法表明点击网页里面的链接还是在当前的WebView里跳转，不跳到浏览器那边。
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Null and web URLs take this branch; the null check short-circuits before toLowerCase, so
        // a null URL does not throw here.
        if (url == null || url.toLowerCase().startsWith("http:") || url.toLowerCase().startsWith("https:")) {
            // From a NewsActivity, links open a new IntegralActivity carrying the URL in the "url"
            // extra instead of navigating in place.
            if (owner.context instanceof NewsActivity) {
                Intent it = new Intent(owner.context, IntegralActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.putExtra("url", url);
                owner.context.startActivity(it);
            } else {
                view.loadUrl(url);
            }
        } else {
            //指定应用打开
            try {
                // Non-web URLs, for example an intent: or mailto: link, become an intent; adding
                // BROWSABLE and clearing component and selector limit it to activities that accept
                // browser links; parse failures and missing handlers are ignored.
                Intent schemeIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                schemeIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                schemeIntent.setComponent(null);
                schemeIntent.setSelector(null);
                owner.context.startActivity(schemeIntent);
            } catch (Exception e) {
            }
        }
        // Always true, so the WebView never loads a URL on its own; every branch above decides.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书错误时中止加载
        handler.cancel();
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

}
