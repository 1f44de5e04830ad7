/*
 * Dagger factory for UserInfoPresenter. Each get() pulls a Context and an ApiClient from the
 * providers at that moment, constructs a new presenter and passes it through the members injector.
 * Two screens asking for one therefore never share an instance, and no reference to it is kept
 * here.
 */
package com.dorlatra.qmnetbar.presenter;

import android.content.Context;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new UserInfoPresenter for each screen that asks.
 */
public final class UserInfoPresenterFactory {
    private UserInfoPresenterFactory() {
    }

    public static Factory<UserInfoPresenter> create(final MembersInjector<UserInfoPresenter> membersInjector,
            final Provider<Context> context, final Provider<ApiClient> apiClient) {
        return new Factory<UserInfoPresenter>() {
            @Override
            public UserInfoPresenter get() {
                return MembersInjectors.injectMembers(membersInjector, new UserInfoPresenter(context.get(), apiClient.get()));
            }
        };
    }
}
