/*
 * Provides VideoPlayPresenter through Dagger. Each get() obtains a Context and an ApiClient from
 * their providers, news up a presenter with them, and runs the members injector on the result.
 * Every request yields a separate object, and the factory itself holds only the providers and the
 * injector.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new VideoPlayPresenter for each screen that asks.
 */
public final class VideoPlayPresenterFactory {
    private VideoPlayPresenterFactory() {
    }

    public static Factory<VideoPlayPresenter> create(final MembersInjector<VideoPlayPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<VideoPlayPresenter>() {
            @Override
            public VideoPlayPresenter get() {
                return MembersInjectors.injectMembers(membersInjector, new VideoPlayPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
