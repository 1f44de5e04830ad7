/*
 * Supplies Dagger with a Factory for GamePresenter, which needs only an ApiClient; get()
 * constructs it and runs the members injector on it.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new GamePresenter for each screen that asks.
 */
public final class GamePresenterFactory {
    private GamePresenterFactory() {
    }

    public static Factory<GamePresenter> create(final MembersInjector<GamePresenter> membersInjector,
            final Provider<ApiClient> apiClient) {
        return new Factory<GamePresenter>() {
            @Override
            public GamePresenter get() {
                // A new presenter is made for each get(), with the ApiClient the provider returns
                // at that time.
                return MembersInjectors.injectMembers(membersInjector, new GamePresenter(apiClient.get()));
            }
        };
    }
}
