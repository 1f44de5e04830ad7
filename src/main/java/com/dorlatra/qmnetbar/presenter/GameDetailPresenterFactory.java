/*
 * Dagger Factory for GameDetailPresenter: get() takes the current Context and ApiClient from their
 * providers, constructs the presenter, and returns it after member injection.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new GameDetailPresenter for each screen that asks.
 */
public final class GameDetailPresenterFactory {
    private GameDetailPresenterFactory() {
    }

    public static Factory<GameDetailPresenter> create(final MembersInjector<GameDetailPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<GameDetailPresenter>() {
            @Override
            public GameDetailPresenter get() {
                // injectMembers hands back the same object it received, so the caller gets the
                // instance built on this line.
                return MembersInjectors.injectMembers(membersInjector, new GameDetailPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
