/*
 * Injection provider that assembles a TabManagerPresenter. Each get() call asks all seven held
 * providers and factories for a value, casts each to the type the presenter needs, and builds a
 * new presenter, so nothing is cached between calls. The field names and the types drawn from them
 * differ, so the casts in get() are the guide to what each provider must supply.
 */
package com.cysaria.v3;

import com.cysaria.android.push.PushSwitchingProvider;
import com.cysaria.dagger.LogicModule_ProvideAuthLogicFactory;
import com.cysaria.dagger.LogicModule_ProvideDrive2LogicFactory;
import com.cysaria.dagger.LogicModule_ProvideUpdateLogicFactory;
import com.cysaria.domain.logic.AuthLogic;
import com.cysaria.domain.logic.Drive2Logic;
import com.cysaria.domain.logic.PostNotificationsPermissionUseCase;
import com.cysaria.domain.logic.UpdateLogic;
import com.cysaria.v3.auth.domain.AuthDependencies;
import com.cysaria.v3.auth.domain.ClearAuth;

import a2.ReviewUseCase;
import javax.inject.Provider;

public final class SessionViewModelProvider implements Provider {

  public final Provider dataStoreProvider;
  public final PushSwitchingProvider authRepositoryProvider;
  public final Provider authSessionProvider;

  public final LogicModule_ProvideAuthLogicFactory authLogicFactory;
  public final LogicModule_ProvideDrive2LogicFactory drive2LogicFactory;
  public final LogicModule_ProvideUpdateLogicFactory updateLogicFactory;
  public final Provider pnpucFactory;

  public SessionViewModelProvider(
      LogicModule_ProvideAuthLogicFactory authLogicFactory,
      LogicModule_ProvideDrive2LogicFactory drive2LogicFactory,
      LogicModule_ProvideUpdateLogicFactory updateLogicFactory,
      Provider pnpucFactory,
      Provider dataStoreProvider,
      PushSwitchingProvider authRepositoryProvider,
      Provider authSessionProvider
  ) {
    this.authLogicFactory = authLogicFactory;
    this.drive2LogicFactory = drive2LogicFactory;
    this.updateLogicFactory = updateLogicFactory;
    this.pnpucFactory = pnpucFactory;

    this.dataStoreProvider = dataStoreProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.authSessionProvider = authSessionProvider;
  }

  @Override
  public final Object get() {
    // Values are gathered in the presenter's parameter order, not the constructor's: the three
    // logic factories and pnpuc first, then the data store, auth repository and session providers.
    // A provider yielding another type makes its cast throw ClassCastException.
    AuthLogic authLogic = (AuthLogic) authLogicFactory.get();
    Drive2Logic drive2Logic = (Drive2Logic) drive2LogicFactory.get();
    UpdateLogic updateLogic = (UpdateLogic) updateLogicFactory.get();
    PostNotificationsPermissionUseCase pnpuc = (PostNotificationsPermissionUseCase) pnpucFactory.get();
    // dataStoreProvider must supply a ReviewUseCase, authRepositoryProvider a ClearAuth and
    // authSessionProvider an AuthDependencies.
    ReviewUseCase dataStore = (ReviewUseCase) dataStoreProvider.get();
    ClearAuth clearAuth = (ClearAuth) authRepositoryProvider.get();
    AuthDependencies authsession = (AuthDependencies) authSessionProvider.get();
    return new TabManagerPresenter(
        authLogic,
        drive2Logic,
        updateLogic,
        pnpuc,
        dataStore,
        clearAuth,
        authsession);
  }
}
