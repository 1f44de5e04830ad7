/*
 * Produces a Dagger Factory for ExchangeGiftPresenter; every get() constructs one from the Context
 * and ApiClient providers and passes it through the members injector.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new ExchangeGiftPresenter for each screen that asks.
 */
public final class ExchangeGiftPresenterFactory {
    private ExchangeGiftPresenterFactory() {
    }

    public static Factory<ExchangeGiftPresenter> create(final MembersInjector<ExchangeGiftPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<ExchangeGiftPresenter>() {
            @Override
            public ExchangeGiftPresenter get() {
                // Constructor arguments are taken before injection, so the presenter's final
                // fields are set before any injected members are.
                return MembersInjectors.injectMembers(membersInjector, new ExchangeGiftPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
