/*
 * Dagger Factory for GroupSaleDetailPresenter: each get() reads both providers, passes their
 * values to the constructor, and lets the members injector finish the new instance before it is
 * returned.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new GroupSaleDetailPresenter for each screen that asks.
 */
public final class GroupSaleDetailPresenterFactory {
    private GroupSaleDetailPresenterFactory() {
    }

    /**
     * The providers are kept, not their values, so each later get() can see a different Context or
     * ApiClient.
     */
    public static Factory<GroupSaleDetailPresenter> create(final MembersInjector<GroupSaleDetailPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<GroupSaleDetailPresenter>() {
            @Override
            public GroupSaleDetailPresenter get() {
                return MembersInjectors.injectMembers(membersInjector, new GroupSaleDetailPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
