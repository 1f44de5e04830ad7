/*
 * Takes the title and URL from intent extras, enables JavaScript, and keeps navigation inside the
 * WebView with a plain WebViewClient. Before loading, it sets a token cookie for the back end's
 * base URL, so requests to that host carry the stored UserToken.
 */
package com.lornelia.cloudpcsdk.cloudpc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lornelia.cloudpcsdk.cloudpc.network.RetrofitUtil;
import com.lornelia.cloudpcsdk.cloudpc.utils.PrefsUtils;

/** One of the back end's web pages (recharge, trade record, …) under its title, for the user of the token cookie. */
public class WebViewActivity extends Activity {
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("title", title).putExtra("url", url);
        // A non-Activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        // Without a client, tapping a link would hand it to an external browser and leave the
        // page.
        web.setWebViewClient(new WebViewClient());
        // Must come before loadUrl so the first request already carries the cookie; with no token
        // stored, the value after token= is empty.
        CookieManager.getInstance().setCookie(RetrofitUtil.BASE_URL, "token=" + PrefsUtils.get(this, "UserToken", ""));
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
