/*
 * Builds the injector for a ReceptionActivity: create checks the argument's type, then returns a
 * new ReceptionSubcomponentImpl sharing the stored component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_ReceptionActivity;
import com.cysaria.v3.reception.ReceptionActivity;
import dagger.android.AndroidInjector;

public final class ReceptionSubcomponentFactory implements AndroidModule_ReceptionActivity.ReceptionActivitySubcomponent.Factory {
  public final AppComponent component;

  public ReceptionSubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, so no injector is returned for bad input.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((ReceptionActivity) o).getClass();
    return new ReceptionSubcomponentImpl(component);
  }
}
