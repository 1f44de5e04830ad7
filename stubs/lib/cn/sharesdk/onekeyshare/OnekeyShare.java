package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's one-key share. No third-party app takes the post: show() hands the
 * share to the pinned platform, or to the one picked from a plain menu (cancelling the menu is a
 * cancelled share), and the callback hears the platform's answer as ACTION_SHARE.
 */
public class OnekeyShare {
    static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};
    final HashMap<String, Object> params = new HashMap<>();
    String platform;
    PlatformActionListener callback;

    /**
     * Empty here, so the call changes nothing. In ShareSDK it makes authorisation use a web page
     * instead of the platform's own app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String v) { params.put("title", v); }

    public void setTitleUrl(String v) { params.put("titleUrl", v); }

    public void setText(String v) { params.put("text", v); }

    public void setImagePath(String v) { params.put("imagePath", v); }

    public void setImageUrl(String v) { params.put("imageUrl", v); }

    public void setUrl(String v) { params.put("url", v); }

    public void setComment(String v) { params.put("comment", v); }

    public void setSite(String v) { params.put("site", v); }

    public void setSiteUrl(String v) { params.put("siteUrl", v); }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (platform != null) {
            share(platform);
            return;
        }
        new AlertDialog.Builder(context).setTitle("分享到")
                .setItems(PLATFORMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(PLATFORMS[which]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) callback.onCancel(null, Platform.ACTION_SHARE);
                    }
                }).show();
    }

    /**
     * This always reports success, and the result map is the share's own parameters. ShareSDK
     * instead passes what the platform answered, or calls onError when the share fails.
     */
    void share(String name) {
        if (callback != null) callback.onComplete(ShareSDK.getPlatform(name), Platform.ACTION_SHARE, params);
    }
}
