/*
 * Supplies a Dagger Factory for IntegralPresenter whose get() constructs a presenter from the
 * Context and ApiClient providers and returns it after member injection.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new IntegralPresenter for each screen that asks.
 */
public final class IntegralPresenterFactory {
    private IntegralPresenterFactory() {
    }

    public static Factory<IntegralPresenter> create(final MembersInjector<IntegralPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<IntegralPresenter>() {
            @Override
            public IntegralPresenter get() {
                // Each get() gives a fresh presenter with its own subscription set and no view
                // attached yet.
                return MembersInjectors.injectMembers(membersInjector, new IntegralPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
