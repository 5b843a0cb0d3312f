/*
 * Supplies the MoreTabPresenter binding to a Dagger graph. get() draws a MoreTabPresenterImpl from
 * the held Provider, casts it, and sends it with the held PresenterModule to the static
 * provideMoreTabPresenter. That method lets the module pick the returned presenter and throws on
 * null. The static create and provide methods let graph code build the factory, or invoke the
 * module, without keeping an instance.
 */
package com.cysaria.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cysaria.v3.mvp.presenter.impl.MoreTabPresenterImpl;

import presenters.MoreTabPresenter;

public final class PresenterModule_ProvideMoreTabPresenterFactory implements Factory {
    private final PresenterModule module;
    private final Provider implProvider;


    public PresenterModule_ProvideMoreTabPresenterFactory(PresenterModule presenterModule, Provider implProvider) {
        this.module = presenterModule;
        this.implProvider = implProvider;
    }

    public static PresenterModule_ProvideMoreTabPresenterFactory create(PresenterModule presenterModule, Provider implProvider) {
        return new PresenterModule_ProvideMoreTabPresenterFactory(presenterModule, implProvider);
    }

    public static MoreTabPresenter provideMoreTabPresenter(PresenterModule presenterModule, MoreTabPresenterImpl moreTabPresenterImpl) {
        MoreTabPresenter provideMoreTabPresenter = presenterModule.provideMoreTabPresenter(moreTabPresenterImpl);
        // Guards against a null from the module method; the exception surfaces from get().
        dagger.internal.Preconditions.checkNotNullFromProvides(provideMoreTabPresenter);
        return provideMoreTabPresenter;
    }

    @Override
    public MoreTabPresenter get() {
        // A Provider yielding anything other than a MoreTabPresenterImpl makes this cast throw
        // ClassCastException.
        return provideMoreTabPresenter(this.module, (MoreTabPresenterImpl) this.implProvider.get());
    }
}
