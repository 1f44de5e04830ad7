/*
 * Holds the two shared dependencies that the providers hand out: an application Context and an
 * ApiClient.
 */
package com.dorlatra.qmnetbar.di;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import okhttp3.OkHttpClient;

/**
 * The application-wide component that every screen's ActivityFragmentComponent is built on. It
 * supplies the application Context and the one ApiClient, built over the given OkHttpClient.
 */
public class ActivityComponent {
    private final Context context;
    private final ApiClient apiClient;

    public ActivityComponent(Context context, OkHttpClient client) {
        // Keeps the application Context rather than the caller's, so an Activity passed in is not
        // held beyond its own lifetime.
        this.context = context.getApplicationContext();
        // Built once here, so every provider reading this component gets this same ApiClient
        // reference.
        this.apiClient = ApiClient.getInstance(client);
    }

    public Context getContext() {
        return context;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }
}
