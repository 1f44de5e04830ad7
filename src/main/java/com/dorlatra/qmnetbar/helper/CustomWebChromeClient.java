/*
 * Handles page-side requests from a WebView on behalf of a WebViewManager: full-screen video, file
 * picking, and JavaScript alert and confirm dialogs. It reads and writes the manager's
 * package-level fields. onShowCustomView stores the shown view and its callback there, and
 * onHideCustomView clears the view. The file callback is also kept on the manager. Alert and
 * confirm dialogs are shown through ToastUtils, with listener objects that settle the page's
 * JsResult. The manager's context is cast to Activity throughout, so it must be one.
 */
package com.dorlatra.qmnetbar.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dorlatra.qmnetbar.utils.ToastUtils;

class CustomWebChromeClient extends WebChromeClient {

    /**
     * Shared manager whose webView, context and custom-view fields this client reads and updates.
     */
    private final WebViewManager owner;
    /**
     * Activity content frame the full-screen view was added to; set in onShowCustomView and needed
     * by onHideCustomView to remove the view again.
     */
    private FrameLayout fullscreenContainer;

    CustomWebChromeClient(WebViewManager owner) {
        this.owner = owner;
    }

    /**
     * @Method onReceivedTitle 网页标题
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /**
     * @Method 监控WEB加载的进度
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        if (view != null && view.getUrl() == null) {
        }
    }


    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean preComposed) {
        super.onReceivedTouchIconUrl(view, url, preComposed);
    }

    /**
     * @Method 全屏播放配置
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        ((Activity) owner.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The page is hidden while the video covers the screen; onHideCustomView makes it visible
        // again.
        owner.webView.setVisibility(View.GONE);
        // 如果已有全屏视图，直接通知隐藏并返回
        if (owner.customView != null) {
            // A second request while one view is shown is declined through its own callback,
            // leaving the first view in place.
            callback.onCustomViewHidden();
            return;
        }
        int width = ((Activity) owner.context).getWindowManager().getDefaultDisplay().getWidth();
        int height = ((Activity) owner.context).getWindowManager().getDefaultDisplay().getHeight();

        // The video view goes into the activity's content frame, sized to the display width and
        // height read above; the frame keeps the layout params of its parent's type.
        fullscreenContainer = (FrameLayout) ((Activity) owner.context).findViewById(android.R.id.content);
        ViewGroup.LayoutParams layoutParams = fullscreenContainer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        fullscreenContainer.setLayoutParams(layoutParams);
        fullscreenContainer.addView(view, new ViewGroup.LayoutParams(width, height));
        // Storing the view marks full-screen as active; the check above and onHideCustomView both
        // test this field.
        owner.customView = view;
        owner.customViewCallback = callback;
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // Without a stored view there is nothing to remove, so repeated hide calls return early
        // and the callback is not signalled twice.
        if (owner.customView == null)
            return;

        ((Activity) owner.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        owner.customView.setVisibility(View.GONE);
        fullscreenContainer.removeView(owner.customView);
        owner.customView = null;
        // Tells the WebView the custom view is gone, using the callback saved when it was shown.
        owner.customViewCallback.onCustomViewHidden();
        owner.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }


    /*
     * 文件选择
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Kept on the manager because the picked URIs arrive later, through the activity result
        // for request code 2 started below, not in this call; returning true tells WebView to wait
        // for that callback.
        owner.uploadCallback = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Any MIME type, limited to openable items so the picked URI can be read as a stream.
        i.setType("*/*");
        ((Activity) owner.context).startActivityForResult(Intent.createChooser(i, "File Browser"), 2);
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
        // If the dialog cannot be shown, the alert is cancelled so the page goes on.
        try {

            ToastUtils.showConfirmDialog((Activity) owner.context,message,"确定", new JsAlertConfirmListener(this, result),new JsAlertCancelListener(this, result));


        } catch (Exception e) {
            result.cancel();
        }
        // Returning true means the client owns the dialog; the page stays blocked until one of the
        // listeners, or the catch above, settles the result.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

        // The OK listener confirms the result, so JavaScript confirm() returns true; the cancel
        // listener makes it return false.
        ToastUtils.showConfirmDialog((Activity) owner.context,message,"确定", new JsConfirmOkListener(this, result),new JsConfirmCancelListener(this, result));

        return true;
    }
}
