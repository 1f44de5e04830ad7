/*
 * Connects the app to the news SDK. A static setup configures the SDK singleton and plugs in Gson
 * for JSON and Glide for images. Each instance creates a news list fragment for one
 * FragmentActivity and can later scroll that fragment to the top and refresh it. initSdk takes the
 * Application, and exceptions from the SDK init are swallowed.
 */
package com.dorlatra.qmnetbar.helper;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gx.dfttsdk.components.gson.listener.IJsonParse;
import com.gx.dfttsdk.sdk.news.business.news.ui.NewsWithoutChannelFragment;
import com.gx.dfttsdk.sdk.news.business.open.glide.DisplayImageOptions;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNews;
import com.gx.dfttsdk.sdk.news.global.DFTTSdkNewsConfig;
import com.gx.dfttsdk.sdk.news.global.listener.IImageLoader;
import com.dorlatra.qmnetbar.R;

import java.lang.reflect.Type;

public class NewsSdkManager {

    private NewsWithoutChannelFragment newsFragment;

    private FragmentActivity activity;

    public NewsSdkManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills the shared config, then registers the parser, image loader and init listener, and only
     * then initialises the SDK with that config and sets the loading image.
     */
    public static void initSdk(Application application){

        DFTTSdkNewsConfig dfttSdkNewsConfig=DFTTSdkNewsConfig.getInstance();
        dfttSdkNewsConfig.setContext(application)
                .setStoreDir("yuncomputer_dir")
                .setAppId("YOUR_APP_ID")
                .setAppKey("YOUR_APP_KEY")
                .setAppTypeId("YOUR_APP_TYPE_ID")
                .setSoftName("YOUR_SOFT_NAME")
                .setSoftType("YOUR_SOFT_TYPE")
                .setAppQid("YOUR_QID")
                .setAdsQid("YOUR_QID");

        // 设置数据解析方式
        DFTTSdkNews.getInstance().registerJsonParseListener(new GsonJsonParser());

        // 设置图片加载方式
        DFTTSdkNews.getInstance().registerImageLoader(new GlideImageLoader());

        DFTTSdkNews.getInstance().registerDFTTInitListener(new NoOpDfttInitListener());

        try {
            // 有context 和 dfttSdkConfig 调用init方法
            DFTTSdkNews.getInstance().init(application, dfttSdkNewsConfig).setProgressPagePic(R.drawable.loading);
        } catch (Exception e) {
        }

    }

    /**
     * Adapter from the SDK's JSON interface to a single Gson instance reused for every call.
     */
    public static class GsonJsonParser implements IJsonParse {
        private Gson gson;

        public GsonJsonParser() {
            gson = new Gson();
        }

        @Override
        public <T> T fromJson(String jsonString, Class<T> cls) {

            // Null or empty input yields null instead of being passed to Gson.
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }

            return gson.fromJson(jsonString, cls);
        }

        @Override
        public <T> T fromJson(String jsonString, Type type) {

            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }

            return gson.fromJson(jsonString, type);
        }

        @Override
        public String toJson(Object obj) {
            return gson.toJson(obj);
        }
    }

    /**
     * Image loader backed by Glide; calls with a missing image view or context are ignored.
     */
    public static class GlideImageLoader implements IImageLoader {

        @Override
        public void displayImage(Context activity, String url, ImageView img,
                                 DisplayImageOptions option) {

            if (img == null || activity == null) {
                return;
            }

            DrawableRequestBuilder drawableRequestBuilder = null;
            // Without options the URL is loaded plainly; with options, the scale type, loading
            // placeholder, failure image and memory caching are applied.
            if (option == null) {
                drawableRequestBuilder = Glide.with(activity).load(url);
            } else {
                img.setScaleType(option.getScaleType());
                drawableRequestBuilder = Glide.with(activity).load(url);
                if (option.getImageResOnLoading() != null) {
                    drawableRequestBuilder.placeholder(option.getImageResOnLoading());
                }
                if (option.getImageResOnFail() != null) {
                    drawableRequestBuilder.error(option.getImageResOnFail());
                }
                // The flag is inverted: isCacheInMemory() true gives skipMemoryCache(false), so
                // the image stays in Glide's memory cache.
                drawableRequestBuilder.skipMemoryCache(!option.isCacheInMemory());
            }
            drawableRequestBuilder.into(img);
        }
    }

    /**
     * 创建新闻展示Fragment
     */
    public  Fragment createFragment(){

        // Each call makes a new fragment and replaces the stored one, so scrollAndRefresh acts
        // only on the latest.
        newsFragment = new NewsWithoutChannelFragment();
        newsFragment.setNewsType("youxi");
        newsFragment.setRefreshEnable(true);
        //上拉加载更多是否可用
        newsFragment.setLoadMoreEnable(true);

        return newsFragment;

    }


    public void scrollAndRefresh(){

        // Before createFragment there is no fragment and the call does nothing.
        if(newsFragment!=null){
            // Scrolls the current page to the top first, then triggers its refresh.
            newsFragment.notifyCurrentPageScrollTop();
            newsFragment.notifyCurrentPageRefresh();
        }

    }
}
