/*
 * Dagger-style injector for BaseActivity: injectMembers runs the supertype injector first, then
 * overwrites presenter with a value from the provider. A subclass's injectDependencies can
 * delegate to it, and create is the only way to build one.
 */
package com.dorlatra.qmnetbar.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter of a BaseActivity from its provider.
 */
public final class BaseActivityMembersInjector<P> implements MembersInjector<BaseActivity<P>> {
    private final MembersInjector<? super BaseActivity<P>> supertypeInjector;
    private final Provider<P> presenterProvider;

    private BaseActivityMembersInjector(MembersInjector<? super BaseActivity<P>> supertypeInjector, Provider<P> presenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.presenterProvider = presenterProvider;
    }

    public static <P> MembersInjector<BaseActivity<P>> create(
            MembersInjector<? super BaseActivity<P>> supertypeInjector, Provider<P> presenterProvider) {
        return new BaseActivityMembersInjector<>(supertypeInjector, presenterProvider);
    }

    @Override
    public void injectMembers(BaseActivity<P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Assigned after the supertype step, so this value wins over anything that step wrote; the
        // provider decides whether each call yields a new presenter.
        instance.presenter = presenterProvider.get();
    }
}
