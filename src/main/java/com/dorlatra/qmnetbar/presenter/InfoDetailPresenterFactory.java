/*
 * Dagger Factory for InfoDetailPresenter; get() constructs one from the Context and ApiClient
 * providers and returns it after the members injector has run.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new InfoDetailPresenter for each screen that asks.
 */
public final class InfoDetailPresenterFactory {
    private InfoDetailPresenterFactory() {
    }

    /**
     * The returned Factory holds the injector and both providers for its whole life and calls them
     * on every get().
     */
    public static Factory<InfoDetailPresenter> create(final MembersInjector<InfoDetailPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<InfoDetailPresenter>() {
            @Override
            public InfoDetailPresenter get() {
                return MembersInjectors.injectMembers(membersInjector, new InfoDetailPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
