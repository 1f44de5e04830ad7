/*
 * Builds a Dagger Factory for GroupSaleListPresenter: get() constructs the presenter from the
 * Context and ApiClient providers, then applies the members injector, and returns that same
 * instance.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new GroupSaleListPresenter for each screen that asks.
 */
public final class GroupSaleListPresenterFactory {
    private GroupSaleListPresenterFactory() {
    }

    public static Factory<GroupSaleListPresenter> create(final MembersInjector<GroupSaleListPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<GroupSaleListPresenter>() {
            @Override
            public GroupSaleListPresenter get() {
                // Because the constructor is called here directly, this factory always yields a
                // plain GroupSaleListPresenter, never a subclass.
                return MembersInjectors.injectMembers(membersInjector, new GroupSaleListPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
