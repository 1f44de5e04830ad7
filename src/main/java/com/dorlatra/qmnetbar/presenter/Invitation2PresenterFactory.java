/*
 * Builds Invitation2Presenter instances for Dagger, making a fresh one on every get instead of
 * sharing one.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new Invitation2Presenter for each screen that asks.
 */
public final class Invitation2PresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private Invitation2PresenterFactory() {
    }

    public static Factory<Invitation2Presenter> create(final MembersInjector<Invitation2Presenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<Invitation2Presenter>() {
            @Override
            public Invitation2Presenter get() {
                // Both providers are asked on every get, and the members injector fills any
                // injected fields before the presenter is returned.
                return MembersInjectors.injectMembers(membersInjector, new Invitation2Presenter(context.get(), apiClient.get()));
            }
        };
    }
}
