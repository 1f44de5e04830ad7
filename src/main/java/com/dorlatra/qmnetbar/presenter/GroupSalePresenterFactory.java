/*
 * Gives Dagger a Factory that makes a GroupSalePresenter on each get(), passing the current
 * Context and ApiClient, then runs field injection on it.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new GroupSalePresenter for each screen that asks.
 */
public final class GroupSalePresenterFactory {
    private GroupSalePresenterFactory() {
    }

    public static Factory<GroupSalePresenter> create(final MembersInjector<GroupSalePresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<GroupSalePresenter>() {
            @Override
            public GroupSalePresenter get() {
                // Injection follows construction, so members filled by the injector are not yet
                // set while the constructor runs.
                return MembersInjectors.injectMembers(membersInjector, new GroupSalePresenter(context.get(), apiClient.get()));
            }
        };
    }
}
