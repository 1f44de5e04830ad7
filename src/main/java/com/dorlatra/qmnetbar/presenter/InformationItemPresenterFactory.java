/*
 * Produces the Dagger Factory for InformationItemPresenter: each get() builds a presenter from the
 * current Context and ApiClient provider values, then has the members injector fill its injected
 * fields.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new InformationItemPresenter for each screen that asks.
 */
public final class InformationItemPresenterFactory {
    private InformationItemPresenterFactory() {
    }

    public static Factory<InformationItemPresenter> create(final MembersInjector<InformationItemPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<InformationItemPresenter>() {
            @Override
            public InformationItemPresenter get() {
                // Each call yields a separate presenter, so two screens never share one view slot
                // or subscription set.
                return MembersInjectors.injectMembers(membersInjector, new InformationItemPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
