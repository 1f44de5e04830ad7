/*
 * Returns the Context held by the builder's activityComponent, looked up on every get instead of
 * captured when the provider is made.
 */
package com.dorlatra.qmnetbar.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands each presenter factory the Context of the ActivityComponent set on the builder.
 */
final class ContextProvider implements Provider<Context> {
    private final ActivityFragmentComponent.ComponentBuilder builder;

    /**
     * Stores just the builder, so activityComponent has to be set on it before any get.
     */
    ContextProvider(ActivityFragmentComponent component, ActivityFragmentComponent.ComponentBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Context get() {
        // A null Context makes checkNotNull throw with this message when injection happens.
        return Preconditions.checkNotNull(builder.activityComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
    }
}
