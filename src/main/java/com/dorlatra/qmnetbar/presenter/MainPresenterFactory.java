/*
 * Builds MainPresenter instances for Dagger, making a new presenter on every get.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new MainPresenter for each screen that asks.
 */
public final class MainPresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private MainPresenterFactory() {
    }

    public static Factory<MainPresenter> create(final MembersInjector<MainPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<MainPresenter>() {
            @Override
            public MainPresenter get() {
                // Both providers are asked on every get, and the injector fills injected fields
                // before the presenter is returned.
                return MembersInjectors.injectMembers(membersInjector, new MainPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
