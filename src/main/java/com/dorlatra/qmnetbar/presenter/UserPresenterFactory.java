/*
 * Creates UserPresenter instances for Dagger. On every get(), the Context and ApiClient providers
 * are asked again, a new presenter is built from them, and the members injector fills it in before
 * it is returned. No instance is reused between requests.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new UserPresenter for each screen that asks.
 */
public final class UserPresenterFactory {
    private UserPresenterFactory() {
    }

    public static Factory<UserPresenter> create(final MembersInjector<UserPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<UserPresenter>() {
            @Override
            public UserPresenter get() {
                return MembersInjectors.injectMembers(membersInjector, new UserPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
