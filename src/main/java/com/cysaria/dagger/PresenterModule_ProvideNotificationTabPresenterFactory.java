/*
 * Supplies the NotificationsTabPresenter binding to a Dagger graph. get() obtains a
 * NotificationsTabPresenterImpl from the held Provider, casts it, and passes it with the held
 * PresenterModule to the static provideNotificationTabPresenter. That method calls the module
 * method of the same name and rejects a null result. The singular method names and the plural type
 * names must stay matched to PresenterModule's own names for this to compile.
 */
package com.cysaria.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cysaria.v3.mvp.presenter.impl.NotificationsTabPresenterImpl;

import presenters.NotificationsTabPresenter;

public final class PresenterModule_ProvideNotificationTabPresenterFactory implements Factory {
    private final PresenterModule module;
    private final Provider implProvider;


    public PresenterModule_ProvideNotificationTabPresenterFactory(PresenterModule presenterModule, Provider implProvider) {
        this.module = presenterModule;
        this.implProvider = implProvider;
    }

    public static PresenterModule_ProvideNotificationTabPresenterFactory create(PresenterModule presenterModule, Provider implProvider) {
        return new PresenterModule_ProvideNotificationTabPresenterFactory(presenterModule, implProvider);
    }

    public static NotificationsTabPresenter provideNotificationTabPresenter(PresenterModule presenterModule, NotificationsTabPresenterImpl notificationsTabPresenterImpl) {
        NotificationsTabPresenter provideNotificationTabPresenter = presenterModule.provideNotificationTabPresenter(notificationsTabPresenterImpl);
        // A null from the module throws here, so callers of get() only ever receive a non-null
        // presenter.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideNotificationTabPresenter);
        return provideNotificationTabPresenter;
    }

    @Override
    public NotificationsTabPresenter get() {
        // The Provider is called on each get(), so sharing of the impl depends on that Provider.
        return provideNotificationTabPresenter(this.module, (NotificationsTabPresenterImpl) this.implProvider.get());
    }
}
