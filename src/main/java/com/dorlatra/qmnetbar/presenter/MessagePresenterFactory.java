/*
 * Builds MessagePresenter instances for Dagger, making a new presenter on every get.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new MessagePresenter for each screen that asks.
 */
public final class MessagePresenterFactory {
    /**
     * Private so the class is used only through the static create.
     */
    private MessagePresenterFactory() {
    }

    public static Factory<MessagePresenter> create(final MembersInjector<MessagePresenter> membersInjector,
            final Provider<ApiClient> apiClient) {
        return new Factory<MessagePresenter>() {
            @Override
            public MessagePresenter get() {
                // The ApiClient provider is asked on every get, and the injector then fills
                // injected fields.
                return MembersInjectors.injectMembers(membersInjector, new MessagePresenter(apiClient.get()));
            }
        };
    }
}
