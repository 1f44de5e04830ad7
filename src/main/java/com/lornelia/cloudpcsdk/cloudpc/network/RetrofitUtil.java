/*
 * Holds one lazily built Retrofit instance shared by all four service interfaces; each create call
 * makes a new proxy over it. The base address comes from a system property with a built-in
 * default, and it is forced to end in a slash, which Retrofit requires of a base URL that has a
 * path.
 */
package com.lornelia.cloudpcsdk.cloudpc.network;

import android.os.Handler;
import android.os.Looper;

import com.lornelia.cloudpcsdk.cloudpc.network.api.CloudApi;
import com.lornelia.cloudpcsdk.cloudpc.network.api.OpenApi;
import com.lornelia.cloudpcsdk.cloudpc.network.api.WifiApi;
import com.lornelia.cloudpcsdk.cloudpc.network.api.YunApi;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The clients of the cloud-PC back end. Its address is the setting cloudpc.api.url (read here
 * only); answers are handed back on the main thread.
 */
public class RetrofitUtil {
    public static final String BASE_URL = withSlash(System.getProperty("cloudpc.api.url", "http://cloudpc.example/"));
    private static Retrofit retrofit;

    private static String withSlash(String url) {
        // Example: a setting ending in /v1 becomes /v1/, so a relative path such as api/login
        // resolves below it instead of replacing v1.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Synchronized so that two threads calling at once cannot each build an instance.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            final Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    }).build();
        }
        return retrofit;
    }

    public static CloudApi createApi() {
        return retrofit().create(CloudApi.class);
    }

    public static YunApi createYunApi() {
        return retrofit().create(YunApi.class);
    }

    public static OpenApi createOpenApi() {
        return retrofit().create(OpenApi.class);
    }

    public static WifiApi createWifiApi() {
        return retrofit().create(WifiApi.class);
    }
}
