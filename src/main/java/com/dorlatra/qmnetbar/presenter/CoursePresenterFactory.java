/*
 * Gives Dagger a Factory for CoursePresenter that needs only an ApiClient provider; get() builds
 * the presenter, then runs field injection on it.
 */
package com.dorlatra.qmnetbar.presenter;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new CoursePresenter for each screen that asks.
 */
public final class CoursePresenterFactory {
    private CoursePresenterFactory() {
    }

    public static Factory<CoursePresenter> create(final MembersInjector<CoursePresenter> membersInjector,
            final Provider<ApiClient> apiClient) {
        return new Factory<CoursePresenter>() {
            @Override
            public CoursePresenter get() {
                // The ApiClient provider is queried on each get(), and the injected instance is
                // what get() returns.
                return MembersInjectors.injectMembers(membersInjector, new CoursePresenter(apiClient.get()));
            }
        };
    }
}
