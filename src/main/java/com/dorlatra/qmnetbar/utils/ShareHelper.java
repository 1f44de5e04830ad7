/*
 * Opens the share menu for one chosen platform or with no platform set, and makes sure a default
 * icon file exists for shares without an image URL. ShareCallback feeds successful shares back
 * into reportShare, which calls the addCoins API for WechatMoments shares unless the stored share
 * flag is from today. ShareRewardObserver then writes the flag into PreferenceStore.
 */
package com.dorlatra.qmnetbar.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.dorlatra.qmnetbar.api.ApiClient;
import com.dorlatra.qmnetbar.bean.UserInfo;
import com.sh.sdk.shareinstall.R;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * shareHelper
 */
public class ShareHelper {
    /**
     * activity跳转到第三方分享
     *
     * @param activity
     * @param appName  分享平台
     * @param imageUrl 分享图片地址
     */
    public static void shareToPlatform(final Activity activity, String appName, String imageUrl) {
        String packageName = "";
        // Only QQ is checked for an installed app; other platforms go straight to the menu.
        if (QQ.NAME.equals(appName)) {
            packageName = "com.tencent.mobileqq";
            if (!AppUtils.isPackageInstalled(activity, packageName)) {
                ToastUtils.show(activity.getString(com.dorlatra.qmnetbar.R.string.error_userinfo_get_qqmsg));
                return;
            }
        }
        // Title, content and target URL are passed as null here, so only the image is shared.
        showShareMenu(activity, null, null, null, imageUrl, appName);
    }

    /**
     * 自定义分享分享
     *
     * @param context
     * @param shareTitle
     * @param targetUrl
     * @param shareContent
     * @param imageUrl
     */
    public static void showShareMenu(Context context, String shareTitle, String shareContent, String targetUrl, String imageUrl, String shareApp) {
        MobSDK.init(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        //保证有默认分享的图标
        String cacheDir = AppConstants.internalCacheDir + "shareDir/";
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The shareicon drawable is copied into the cache folder on every call, so the default
        // image path set below points at that file.
        AppUtils.copyRawResourceToFile(context, com.dorlatra.qmnetbar.R.drawable.shareicon, cacheDir + "shareicon.png");


        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // An empty shareApp leaves the platform unset, so the menu is not tied to a single
        // platform.
        if (!TextUtils.isEmpty(shareApp)) {

            oks.setPlatform(shareApp);
        }
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(shareTitle);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(targetUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareContent);
        // imagePath是本地的图片路径，除Linked-In以外的平台都支持此参数
        if (TextUtils.isEmpty(imageUrl)) {
            oks.setImagePath(cacheDir + "shareicon.png");
        } else {
            oks.setImageUrl(imageUrl);
        }
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(targetUrl);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(shareContent);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(context.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(targetUrl);
        oks.setCallback(new ShareCallback());
        oks.show(context);
    }

    /**
     * 分享回调
     *
     * @param appName 分享的平台名称
     */
    static void reportShare(String appName) {
        // The reward request runs only for a logged-in user sharing to WechatMoments whose stored
        // share time is not today. A missing or unparsable flag parses to 0, which is not today,
        // so the first share qualifies.
        if (AppUtils.isUserLoggedIn()
                && appName.equals(WechatMoments.NAME)
                && !DateUtils.isSameDay(System.currentTimeMillis(), StringUtils.parseLong(PreferenceStore.getInstance().getString("share_flag_" + UserInfo.getSPUserName())))) {
            // This CompositeSubscription is handed to ShareRewardObserver, which unsubscribes it
            // when the request completes.
            CompositeSubscription subscription = new CompositeSubscription();
            subscription.add(ApiClient.getInstance(null)
                    .addCoins(UserInfo.getSPUserName(), "ShareFriend")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ShareRewardObserver(subscription)));
        }

    }
}
