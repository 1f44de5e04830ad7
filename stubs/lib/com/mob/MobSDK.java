package com.mob;

import android.content.Context;

/**
 * Stand-in for MobSDK (the sign-in and sharing service is not rebuilt). init keeps the context
 * that ShareSDK's platforms store their authorisations under.
 */
public class MobSDK {
    static Context context;

    /**
     * appKey and appSecret are ignored. MobSDK uses them to register the app with its service.
     * Only the application context is kept.
     */
    public static void init(Context ctx, String appKey, String appSecret) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
