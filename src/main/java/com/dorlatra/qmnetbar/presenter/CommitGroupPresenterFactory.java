/*
 * Wraps construction of CommitGroupPresenter in a Dagger Factory whose get() first calls the
 * constructor with the current Context and ApiClient, then applies the members injector.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new CommitGroupPresenter for each screen that asks.
 */
public final class CommitGroupPresenterFactory {
    /**
     * Private so the class serves only as a holder for the static create method.
     */
    private CommitGroupPresenterFactory() {
    }

    public static Factory<CommitGroupPresenter> create(final MembersInjector<CommitGroupPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<CommitGroupPresenter>() {
            @Override
            public CommitGroupPresenter get() {
                return MembersInjectors.injectMembers(membersInjector, new CommitGroupPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
