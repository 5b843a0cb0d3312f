/*
 * Injection provider whose index picks a view model built around an UpdateLogic, drawn anew from
 * the factory on every get() call.
 */
package com.cysaria.v3.content;

import com.cysaria.dagger.LogicModule_ProvideUpdateLogicFactory;
import com.cysaria.domain.logic.UpdateLogic;
import com.cysaria.v3.ui.snap.album.SnapPickAlbumViewModel;

import javax.inject.Provider;

public final class UpdateLogicProvider implements Provider {

  public final LogicModule_ProvideUpdateLogicFactory updateLogicFactory;

  /**
   * Fixed at construction, so it decides for the life of this provider which view model get()
   * builds.
   */
  public final int index;

  public UpdateLogicProvider(LogicModule_ProvideUpdateLogicFactory updateLogicFactory, int index) {
    this.index = index;
    this.updateLogicFactory = updateLogicFactory;
  }

  private Object providesAddContentVM() {
    UpdateLogic updateLogic = (UpdateLogic) updateLogicFactory.get();
    return new AddContentViewModel(updateLogic);
  }

  private Object providesSnapAlbumVM() {
    UpdateLogic updateLogic = (UpdateLogic) updateLogicFactory.get();
    return new SnapPickAlbumViewModel(updateLogic);
  }

  @Override public final Object get() {
    // Only 0 yields AddContentViewModel; any other value, negative or large, yields
    // SnapPickAlbumViewModel, so no index makes get() fail here.
    switch (index) {
      case 0:
        return this.providesAddContentVM();
    }
    return this.providesSnapAlbumVM();
  }
}
