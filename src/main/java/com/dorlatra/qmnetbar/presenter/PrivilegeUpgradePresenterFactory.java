/*
 * Builds PrivilegeUpgradePresenter instances for Dagger, making a new presenter on every get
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
 * Makes a new PrivilegeUpgradePresenter for each screen that asks.
 */
public final class PrivilegeUpgradePresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private PrivilegeUpgradePresenterFactory() {
    }

    public static Factory<PrivilegeUpgradePresenter> create(final MembersInjector<PrivilegeUpgradePresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<PrivilegeUpgradePresenter>() {
            @Override
            public PrivilegeUpgradePresenter get() {
                // The context and ApiClient providers are asked on every get, and the members
                // injector fills injected fields before returning.
                return MembersInjectors.injectMembers(membersInjector, new PrivilegeUpgradePresenter(context.get(), apiClient.get()));
            }
        };
    }
}
