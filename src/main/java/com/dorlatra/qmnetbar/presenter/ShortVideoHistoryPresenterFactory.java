/*
 * Builds ShortVideoHistoryPresenter instances for Dagger, making a new presenter on every get.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new ShortVideoHistoryPresenter for each screen that asks.
 */
public final class ShortVideoHistoryPresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private ShortVideoHistoryPresenterFactory() {
    }

    public static Factory<ShortVideoHistoryPresenter> create(final MembersInjector<ShortVideoHistoryPresenter> membersInjector,
            final Provider<ApiClient> apiClient) {
        return new Factory<ShortVideoHistoryPresenter>() {
            @Override
            public ShortVideoHistoryPresenter get() {
                // The ApiClient provider is asked on every get, and the members injector fills
                // injected fields before returning.
                return MembersInjectors.injectMembers(membersInjector, new ShortVideoHistoryPresenter(apiClient.get()));
            }
        };
    }
}
