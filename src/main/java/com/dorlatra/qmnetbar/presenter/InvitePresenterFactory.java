/*
 * Builds InvitePresenter instances for Dagger, one new presenter for every get.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new InvitePresenter for each screen that asks.
 */
public final class InvitePresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private InvitePresenterFactory() {
    }

    public static Factory<InvitePresenter> create(final MembersInjector<InvitePresenter> membersInjector,
            final Provider<ApiClient> apiClient) {
        return new Factory<InvitePresenter>() {
            @Override
            public InvitePresenter get() {
                // The ApiClient provider is asked on every get, and the injector then fills the
                // new presenter's injected fields.
                return MembersInjectors.injectMembers(membersInjector, new InvitePresenter(apiClient.get()));
            }
        };
    }
}
