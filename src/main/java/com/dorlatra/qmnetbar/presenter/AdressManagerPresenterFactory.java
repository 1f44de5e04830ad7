/*
 * Hands out a new AdressManagerPresenter on each get, built from the Context and ApiClient
 * providers and then passed through the members injector. Presenters are never cached, so each
 * screen owns its own subscriptions.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new AdressManagerPresenter for each screen that asks.
 */
public final class AdressManagerPresenterFactory {
    /**
     * Private constructor; callers use the static create method.
     */
    private AdressManagerPresenterFactory() {
    }

    public static Factory<AdressManagerPresenter> create(final MembersInjector<AdressManagerPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<AdressManagerPresenter>() {
            @Override
            public AdressManagerPresenter get() {
                // context.get and apiClient.get run on each call, not when create is called.
                return MembersInjectors.injectMembers(membersInjector, new AdressManagerPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
