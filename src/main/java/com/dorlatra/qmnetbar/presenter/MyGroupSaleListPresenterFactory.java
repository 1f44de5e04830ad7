/*
 * Builds MyGroupSaleListPresenter instances for Dagger, making a new presenter on every get
 * instead of reusing one.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new MyGroupSaleListPresenter for each screen that asks.
 */
public final class MyGroupSaleListPresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private MyGroupSaleListPresenterFactory() {
    }

    public static Factory<MyGroupSaleListPresenter> create(final MembersInjector<MyGroupSaleListPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<MyGroupSaleListPresenter>() {
            @Override
            public MyGroupSaleListPresenter get() {
                // The context and ApiClient providers are asked on every get, and the members
                // injector fills injected fields before returning.
                return MembersInjectors.injectMembers(membersInjector, new MyGroupSaleListPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
