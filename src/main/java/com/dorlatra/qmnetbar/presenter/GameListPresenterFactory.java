/*
 * Creates a Dagger Factory for GameListPresenter whose get() builds one presenter per call from
 * the Context and ApiClient providers and then injects its members.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new GameListPresenter for each screen that asks.
 */
public final class GameListPresenterFactory {
    /**
     * Not meant to be instantiated; the private constructor leaves create as the only entry.
     */
    private GameListPresenterFactory() {
    }

    public static Factory<GameListPresenter> create(final MembersInjector<GameListPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<GameListPresenter>() {
            @Override
            public GameListPresenter get() {
                return MembersInjectors.injectMembers(membersInjector, new GameListPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
