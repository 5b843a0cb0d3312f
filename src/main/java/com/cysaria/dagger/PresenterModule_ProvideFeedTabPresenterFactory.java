/*
 * Supplies the FeedTabPresenter binding to a Dagger graph. get() takes a FeedTabPresenterImpl from
 * the held Provider, casts it, and passes it with the held PresenterModule to the static
 * provideFeedTabPresenter. That method delegates to PresenterModule.provideFeedTabPresenter and
 * throws on a null result. The static create and provide methods allow graph code to build the
 * factory, or reach the module, without holding an instance.
 */
package com.cysaria.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cysaria.v3.mvp.presenter.impl.FeedTabPresenterImpl;

import presenters.FeedTabPresenter;

public final class PresenterModule_ProvideFeedTabPresenterFactory implements Factory {
    private final PresenterModule module;
    private final Provider implProvider;


    public PresenterModule_ProvideFeedTabPresenterFactory(PresenterModule presenterModule, Provider implProvider) {
        this.module = presenterModule;
        this.implProvider = implProvider;
    }

    public static PresenterModule_ProvideFeedTabPresenterFactory create(PresenterModule presenterModule, Provider implProvider) {
        return new PresenterModule_ProvideFeedTabPresenterFactory(presenterModule, implProvider);
    }

    public static FeedTabPresenter provideFeedTabPresenter(PresenterModule presenterModule, FeedTabPresenterImpl feedTabPresenterImpl) {
        FeedTabPresenter provideFeedTabPresenter = presenterModule.provideFeedTabPresenter(feedTabPresenterImpl);
        // A null from the module fails here instead of reaching the caller of get().
        dagger.internal.Preconditions.checkNotNullFromProvides(provideFeedTabPresenter);
        return provideFeedTabPresenter;
    }

    @Override
    public FeedTabPresenter get() {
        // The cast assumes implProvider yields a FeedTabPresenterImpl; any other type throws
        // ClassCastException.
        return provideFeedTabPresenter(this.module, (FeedTabPresenterImpl) this.implProvider.get());
    }
}
