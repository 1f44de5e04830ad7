/*
 * Supplies AccountListPresenter instances. Each get builds a new presenter from the current
 * Context and ApiClient providers, then runs the members injector on it before returning it.
 * Nothing is cached, so two screens never share a presenter or its subscriptions.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new AccountListPresenter for each screen that asks.
 */
public final class AccountListPresenterFactory {
    /**
     * Private, so create is the only way in.
     */
    private AccountListPresenterFactory() {
    }

    public static Factory<AccountListPresenter> create(final MembersInjector<AccountListPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<AccountListPresenter>() {
            @Override
            public AccountListPresenter get() {
                // The providers are read on every get, not when create runs.
                return MembersInjectors.injectMembers(membersInjector, new AccountListPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
