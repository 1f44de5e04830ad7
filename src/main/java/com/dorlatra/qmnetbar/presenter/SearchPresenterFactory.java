/*
 * Builds SearchPresenter instances for Dagger, making a new presenter on every get.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new SearchPresenter for each screen that asks.
 */
public final class SearchPresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private SearchPresenterFactory() {
    }

    public static Factory<SearchPresenter> create(final MembersInjector<SearchPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<SearchPresenter>() {
            @Override
            public SearchPresenter get() {
                // The context and ApiClient providers are asked on every get, and the injector
                // fills injected fields before returning.
                return MembersInjectors.injectMembers(membersInjector, new SearchPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
