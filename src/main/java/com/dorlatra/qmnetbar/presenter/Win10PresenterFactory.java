/*
 * Supplies Win10Presenter to Dagger. Each get() asks the providers for a Context and an ApiClient,
 * builds a new presenter from them and applies the members injector before returning it. Nothing
 * is cached, so every caller gets a distinct instance with its own state.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new Win10Presenter for each screen that asks.
 */
public final class Win10PresenterFactory {
    private Win10PresenterFactory() {
    }

    public static Factory<Win10Presenter> create(final MembersInjector<Win10Presenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<Win10Presenter>() {
            @Override
            public Win10Presenter get() {
                return MembersInjectors.injectMembers(membersInjector, new Win10Presenter(context.get(), apiClient.get()));
            }
        };
    }
}
