/*
 * Builds ShortVideoPresenter instances for Dagger, making a new presenter on every get instead of
 * sharing one.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new ShortVideoPresenter for each screen that asks.
 */
public final class ShortVideoPresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private ShortVideoPresenterFactory() {
    }

    public static Factory<ShortVideoPresenter> create(final MembersInjector<ShortVideoPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<ShortVideoPresenter>() {
            @Override
            public ShortVideoPresenter get() {
                // The context and ApiClient providers are asked on every get, and the injector
                // fills injected fields before returning.
                return MembersInjectors.injectMembers(membersInjector, new ShortVideoPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
