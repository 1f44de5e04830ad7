/*
 * Supplies the Dagger Factory for CoinDetailPresenter: get() reads the Context and ApiClient
 * providers, builds the presenter with them, then runs the members injector over it before
 * returning it.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new CoinDetailPresenter for each screen that asks.
 */
public final class CoinDetailPresenterFactory {
    private CoinDetailPresenterFactory() {
    }

    public static Factory<CoinDetailPresenter> create(final MembersInjector<CoinDetailPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<CoinDetailPresenter>() {
            @Override
            public CoinDetailPresenter get() {
                // Both providers are read again on every get(); injectMembers gives back the same
                // instance after filling its injected fields.
                return MembersInjectors.injectMembers(membersInjector, new CoinDetailPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
