/*
 * Supplies the HomeTabPresenter binding to a Dagger graph. get() fetches a HomeTabPresenterImpl
 * from the held Provider, casts it, and forwards it with the held PresenterModule to the static
 * provideHomeTabPresenter. That method asks the module for the presenter to expose and refuses a
 * null one. The static create and provide methods serve graph code that builds the factory, or
 * calls the module, without an instance.
 */
package com.cysaria.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cysaria.v3.mvp.presenter.impl.HomeTabPresenterImpl;

import presenters.HomeTabPresenter;

public final class PresenterModule_ProvideHomeTabPresenterFactory implements Factory {
    private final PresenterModule module;
    private final Provider implProvider;


    public PresenterModule_ProvideHomeTabPresenterFactory(PresenterModule presenterModule, Provider implProvider) {
        this.module = presenterModule;
        this.implProvider = implProvider;
    }

    public static PresenterModule_ProvideHomeTabPresenterFactory create(PresenterModule presenterModule, Provider implProvider) {
        return new PresenterModule_ProvideHomeTabPresenterFactory(presenterModule, implProvider);
    }

    public static HomeTabPresenter provideHomeTabPresenter(PresenterModule presenterModule, HomeTabPresenterImpl homeTabPresenterImpl) {
        HomeTabPresenter provideHomeTabPresenter = presenterModule.provideHomeTabPresenter(homeTabPresenterImpl);
        // Throws when PresenterModule.provideHomeTabPresenter returns null, so a null never enters
        // the graph.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideHomeTabPresenter);
        return provideHomeTabPresenter;
    }

    @Override
    public HomeTabPresenter get() {
        // The Provider is asked on every call; reuse of the impl depends entirely on that
        // Provider.
        return provideHomeTabPresenter(this.module, (HomeTabPresenterImpl) this.implProvider.get());
    }
}
