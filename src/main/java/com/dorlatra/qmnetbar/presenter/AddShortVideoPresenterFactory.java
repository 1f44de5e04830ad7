/*
 * Creates a fresh AddShortVideoPresenter on every get, passing the Context and ApiClient currently
 * given by the providers, then applies the members injector before handing it back. No instance is
 * reused between screens.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new AddShortVideoPresenter for each screen that asks.
 */
public final class AddShortVideoPresenterFactory {
    /**
     * Not meant to be instantiated; only the static create is used.
     */
    private AddShortVideoPresenterFactory() {
    }

    public static Factory<AddShortVideoPresenter> create(final MembersInjector<AddShortVideoPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<AddShortVideoPresenter>() {
            @Override
            public AddShortVideoPresenter get() {
                // Provider values are fetched at each get, after the component is set up.
                return MembersInjectors.injectMembers(membersInjector, new AddShortVideoPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
