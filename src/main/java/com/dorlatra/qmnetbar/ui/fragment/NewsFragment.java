/*
 * Shows web pages in a WebView that is driven through EventBus. initData registers the fragment,
 * so any String posted on the bus reaches load, which opens it only if it is an http or https URL.
 * initViews wraps the WebView in a WebViewManager that uses the fragment's context. onDestroyView
 * unregisters, which ends the subscription along with the view.
 */
package com.dorlatra.qmnetbar.ui.fragment;

import android.webkit.URLUtil;
import android.webkit.WebView;

import butterknife.Bind;

import com.dorlatra.qmnetbar.R;
import com.dorlatra.qmnetbar.base.MvpFragment;
import com.dorlatra.qmnetbar.contract.NewsView;
import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.di.ActivityFragmentComponent;
import com.dorlatra.qmnetbar.presenter.NewsPresenter;
import com.dorlatra.qmnetbar.helper.WebViewManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends MvpFragment<NewsPresenter> implements NewsView {

    @Bind(R.id.webview)
    WebView mWebView;
    WebViewManager webHelper;

    @Override
    protected void injectComponent(ActivityComponent mActivityComponent) {
        ActivityFragmentComponent.ComponentBuilder builder = ActivityFragmentComponent.builder();
        builder.activityComponent(mActivityComponent);
        builder.build().injectNewsFragment(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    // Loads a posted http(s) URL unless it is already shown; other Strings on the bus are not URLs.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void load(String url) {
        // The check against getUrl stops a reload of the page already shown: posting the same URL
        // twice loads it once.
        if (URLUtil.isNetworkUrl(url) && !url.equals(mWebView.getUrl())) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        webHelper = new WebViewManager(mWebView, mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
