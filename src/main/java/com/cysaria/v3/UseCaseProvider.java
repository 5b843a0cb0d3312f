/*
 * Injection provider whose index picks one of three view models, each built around an IsAuthorized
 * fetched from the same delegate on every call.
 */
package com.cysaria.v3;

import com.cysaria.ServiceProvider;
import com.cysaria.v3.auth.domain.IsAuthorized;
import com.cysaria.v3.search.SearchViewModel;
import com.cysaria.v3.url.CustomUrlViewModel;

import javax.inject.Provider;

public final class UseCaseProvider implements Provider {

  public final ServiceProvider delegate;

  public final int index;

  public UseCaseProvider(ServiceProvider delegate, int index) {
    this.index = index;
    this.delegate = delegate;
  }

  private Object genSearchVM() {
    IsAuthorized iau = (IsAuthorized) delegate.get();
    return new SearchViewModel(iau);
  }

  private Object genAuthorizedStateVM() {
    IsAuthorized iau = (IsAuthorized) delegate.get();
    return new AuthorizedStateViewModel(iau);
  }

  @Override public final Object get() {
    // 0 gives AuthorizedStateViewModel and 1 gives SearchViewModel; any other index, negative
    // included, falls through to CustomUrlViewModel.
    switch (index) {
      case 0:
        return this.genAuthorizedStateVM();
      case 1:
        return this.genSearchVM();
    }
    IsAuthorized iau = (IsAuthorized) delegate.get();
    return new CustomUrlViewModel(iau);
  }
}
