/*
 * Supplies SmsPresenter to Dagger. Each get() reads a fresh Context and ApiClient from the
 * providers, builds a new presenter and runs the members injector on it before returning it. Every
 * caller therefore receives its own instance, and nothing is cached.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new SmsPresenter for each screen that asks.
 */
public final class SmsPresenterFactory {
    private SmsPresenterFactory() {
    }

    public static Factory<SmsPresenter> create(final MembersInjector<SmsPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<SmsPresenter>() {
            @Override
            public SmsPresenter get() {
                return MembersInjectors.injectMembers(membersInjector, new SmsPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
