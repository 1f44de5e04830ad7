package cn.sharesdk.framework;

/** Stand-in for ShareSDK's platform registry: one Platform per name. */
public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
