package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WechatMoments platform: only its name is used. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
