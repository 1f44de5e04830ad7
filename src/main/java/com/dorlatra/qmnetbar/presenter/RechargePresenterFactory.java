/*
 * Builds RechargePresenter instances for Dagger, making a new presenter on every get.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new RechargePresenter for each screen that asks.
 */
public final class RechargePresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private RechargePresenterFactory() {
    }

    public static Factory<RechargePresenter> create(final MembersInjector<RechargePresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<RechargePresenter>() {
            @Override
            public RechargePresenter get() {
                // The context and ApiClient providers are asked on every get, and the injector
                // fills injected fields before the presenter is returned.
                return MembersInjectors.injectMembers(membersInjector, new RechargePresenter(context.get(), apiClient.get()));
            }
        };
    }
}
