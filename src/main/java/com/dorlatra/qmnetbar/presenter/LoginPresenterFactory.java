/*
 * Builds LoginPresenter instances for Dagger, making a new presenter on every get.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new LoginPresenter for each screen that asks.
 */
public final class LoginPresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private LoginPresenterFactory() {
    }

    public static Factory<LoginPresenter> create(final MembersInjector<LoginPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<LoginPresenter>() {
            @Override
            public LoginPresenter get() {
                // The context and ApiClient providers are asked on every get, and the injector
                // fills injected fields before returning.
                return MembersInjectors.injectMembers(membersInjector, new LoginPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
