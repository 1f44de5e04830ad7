/*
 * Wraps InformationPresenter creation in a Dagger Factory; get() calls the constructor with the
 * Context and ApiClient the providers give and then runs the members injector.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new InformationPresenter for each screen that asks.
 */
public final class InformationPresenterFactory {
    /**
     * Private so only the static create method is used; the class holds no state of its own.
     */
    private InformationPresenterFactory() {
    }

    public static Factory<InformationPresenter> create(final MembersInjector<InformationPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<InformationPresenter>() {
            @Override
            public InformationPresenter get() {
                return MembersInjectors.injectMembers(membersInjector, new InformationPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
