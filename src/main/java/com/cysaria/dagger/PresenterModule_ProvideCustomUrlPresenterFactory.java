/*
 * Supplies the CustomUrlPresenter binding to a Dagger graph. get() pulls a CustomUrlPresenterImpl
 * from the held Provider, casts it, and hands it with the held PresenterModule to the static
 * provideCustomUrlPresenter. That method lets the module choose the returned presenter and rejects
 * a null result. The static create and provide methods let graph code build this factory, or call
 * the module, without an existing factory instance.
 */
package com.cysaria.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cysaria.v3.mvp.presenter.impl.CustomUrlPresenterImpl;

import presenters.CustomUrlPresenter;

public final class PresenterModule_ProvideCustomUrlPresenterFactory implements Factory {
    private final PresenterModule module;
    private final Provider implProvider;


    public PresenterModule_ProvideCustomUrlPresenterFactory(PresenterModule presenterModule, Provider implProvider) {
        this.module = presenterModule;
        this.implProvider = implProvider;
    }

    public static PresenterModule_ProvideCustomUrlPresenterFactory create(PresenterModule presenterModule, Provider implProvider) {
        return new PresenterModule_ProvideCustomUrlPresenterFactory(presenterModule, implProvider);
    }

    public static CustomUrlPresenter provideCustomUrlPresenter(PresenterModule presenterModule, CustomUrlPresenterImpl customUrlPresenterImpl) {
        CustomUrlPresenter provideCustomUrlPresenter = presenterModule.provideCustomUrlPresenter(customUrlPresenterImpl);
        // Throws if the module returned null, so get() never hands out a null presenter.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideCustomUrlPresenter);
        return provideCustomUrlPresenter;
    }

    @Override
    public CustomUrlPresenter get() {
        // Each call asks the Provider again, so whether the impl is shared depends on that
        // Provider.
        return provideCustomUrlPresenter(this.module, (CustomUrlPresenterImpl) this.implProvider.get());
    }
}
