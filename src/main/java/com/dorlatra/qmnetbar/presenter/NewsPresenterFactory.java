/*
 * Builds NewsPresenter instances for Dagger, making a new presenter on every get.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new NewsPresenter for each screen that asks.
 */
public final class NewsPresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private NewsPresenterFactory() {
    }

    public static Factory<NewsPresenter> create(final MembersInjector<NewsPresenter> membersInjector,
            final Provider<ApiClient> apiClient) {
        return new Factory<NewsPresenter>() {
            @Override
            public NewsPresenter get() {
                // The ApiClient provider is asked on every get, and the injector fills injected
                // fields.
                return MembersInjectors.injectMembers(membersInjector, new NewsPresenter(apiClient.get()));
            }
        };
    }
}
