/*
 * Dagger factory for WelcomePresenter. A call to get() fetches the current Context and ApiClient
 * from the providers, constructs a fresh presenter, injects its members and hands it back. No
 * instance is stored here, so each screen that asks receives its own presenter.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new WelcomePresenter for each screen that asks.
 */
public final class WelcomePresenterFactory {
    private WelcomePresenterFactory() {
    }

    public static Factory<WelcomePresenter> create(final MembersInjector<WelcomePresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<WelcomePresenter>() {
            @Override
            public WelcomePresenter get() {
                return MembersInjectors.injectMembers(membersInjector, new WelcomePresenter(context.get(), apiClient.get()));
            }
        };
    }
}
