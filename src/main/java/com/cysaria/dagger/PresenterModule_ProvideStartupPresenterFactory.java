/*
 * Supplies the StartupPresenter binding to a Dagger graph. get() pulls a StartupPresenterImpl from
 * the held Provider, casts it, and passes it with the held PresenterModule to the static
 * provideStartupPresenter. That method lets the module decide which presenter to expose and throws
 * on a null result. The static create and provide methods let graph code build the factory, or
 * call the module, without an instance.
 */
package com.cysaria.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cysaria.v3.mvp.presenter.impl.StartupPresenterImpl;

import presenters.StartupPresenter;

public final class PresenterModule_ProvideStartupPresenterFactory implements Factory {
    private final PresenterModule module;
    private final Provider implProvider;


    public PresenterModule_ProvideStartupPresenterFactory(PresenterModule presenterModule, Provider implProvider) {
        this.module = presenterModule;
        this.implProvider = implProvider;
    }

    public static PresenterModule_ProvideStartupPresenterFactory create(PresenterModule presenterModule, Provider implProvider) {
        return new PresenterModule_ProvideStartupPresenterFactory(presenterModule, implProvider);
    }

    public static StartupPresenter provideStartupPresenter(PresenterModule presenterModule, StartupPresenterImpl startupPresenterImpl) {
        StartupPresenter provideStartupPresenter = presenterModule.provideStartupPresenter(startupPresenterImpl);
        // Throws if the module returned null instead of passing the null on.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideStartupPresenter);
        return provideStartupPresenter;
    }

    @Override
    public StartupPresenter get() {
        // The cast requires implProvider to yield a StartupPresenterImpl; a mismatched Provider
        // throws ClassCastException here.
        return provideStartupPresenter(this.module, (StartupPresenterImpl) this.implProvider.get());
    }
}
