/*
 * Dagger-style injector for MvpFragment: injectMembers runs the supertype injector first, then
 * sets mPresenter from the provider. A subclass's injectComponent can delegate to it, and create
 * is the only way to build one.
 */
package com.dorlatra.qmnetbar.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter of a MvpFragment from its provider.
 */
public final class MvpFragmentMembersInjector<P> implements MembersInjector<MvpFragment<P>> {
    private final MembersInjector<? super MvpFragment<P>> supertypeInjector;
    private final Provider<P> presenterProvider;

    private MvpFragmentMembersInjector(MembersInjector<? super MvpFragment<P>> supertypeInjector, Provider<P> presenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.presenterProvider = presenterProvider;
    }

    public static <P> MembersInjector<MvpFragment<P>> create(
            MembersInjector<? super MvpFragment<P>> supertypeInjector, Provider<P> presenterProvider) {
        return new MvpFragmentMembersInjector<>(supertypeInjector, presenterProvider);
    }

    @Override
    public void injectMembers(MvpFragment<P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Assigned after the supertype step, so this value wins over anything that step wrote.
        instance.mPresenter = presenterProvider.get();
    }
}
