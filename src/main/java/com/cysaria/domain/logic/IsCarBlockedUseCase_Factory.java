/*
 * Provider that builds a new IsCarBlockedUseCase on every get, taking UpdatePrefs from the wrapped
 * provider. newInstance builds one directly from an UpdatePrefs the caller already holds.
 */
package com.cysaria.domain.logic;

import javax.inject.Provider;


import com.cysaria.domain.prefs.UpdatePrefs;

public final class IsCarBlockedUseCase_Factory implements Provider {
  private final Provider updatePrefsProvider;

  public IsCarBlockedUseCase_Factory(Provider updatePrefsProvider) {
    this.updatePrefsProvider = updatePrefsProvider;
  }

  public static IsCarBlockedUseCase_Factory create(Provider updatePrefsProvider) {
    return new IsCarBlockedUseCase_Factory(updatePrefsProvider);
  }

  public static IsCarBlockedUseCase newInstance(UpdatePrefs updatePrefs) {
    return new IsCarBlockedUseCase(updatePrefs);
  }

  @Override
  public IsCarBlockedUseCase get() {
    return newInstance((UpdatePrefs) updatePrefsProvider.get());
  }
}
