/*
 * Sets up the process once at start: onCreate publishes the instance, initialises the app and log
 * utilities, stores the channel in AppConstants, builds the single ActivityComponent with a new
 * OkHttpClient, then starts the news SDK.
 */
package com.dorlatra.qmnetbar;

import android.app.Application;

import com.dorlatra.qmnetbar.di.ActivityComponent;
import com.dorlatra.qmnetbar.helper.NewsSdkManager;
import com.dorlatra.qmnetbar.utils.AppConstants;
import com.dorlatra.qmnetbar.utils.AppUtils;
import com.dorlatra.qmnetbar.utils.LogUtils;

import okhttp3.OkHttpClient;

/**
 * The app's Application: runs the process-wide initialisers and holds the ActivityComponent that
 * every screen is injected from.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private ActivityComponent activityComponent;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this object from here on; it is null until onCreate
        // runs.
        instance = this;
        AppUtils.init(this);
        LogUtils.init(this);
        AppConstants.appChannel = AppUtils.getChannel(this);
        // One component for the whole process; BaseActivity and MvpFragment both inject from it in
        // their onCreate.
        activityComponent = new ActivityComponent(this, new OkHttpClient());
        NewsSdkManager.initSdk(this);
    }

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }
}
