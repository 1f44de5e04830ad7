/*
 * Gives out the ApiClient on demand, reading it from the builder's activityComponent each time get
 * runs rather than once at construction.
 */
package com.dorlatra.qmnetbar.di;

import com.dorlatra.qmnetbar.api.ApiClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands each presenter factory the ApiClient of the ActivityComponent set on the builder.
 */
final class ApiClientProvider implements Provider<ApiClient> {
    private final ActivityFragmentComponent.ComponentBuilder builder;

    /**
     * Only the builder is stored, so its activityComponent must be set before the first get.
     */
    ApiClientProvider(ActivityFragmentComponent component, ActivityFragmentComponent.ComponentBuilder builder) {
        this.builder = builder;
    }

    @Override
    public ApiClient get() {
        // checkNotNull throws with the given message when the ApiClient is null, so a broken setup
        // fails at injection time.
        return Preconditions.checkNotNull(builder.activityComponent.getApiClient(),
                "Cannot return null from a non-@Nullable component method");
    }
}
