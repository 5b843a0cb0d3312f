/*
 * Creates injectors for HomeChildFragment: create() checks the target's type and nullness, then
 * returns a new HomeChildFragmentSubcomponentImpl over the same AppComponent.
 */
package com.cysaria;

import childtabs.HomeChildFragment;
import com.cysaria.dagger.AndroidModule_HomeChildFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class HomeChildFragmentInjectorFactory implements AndroidModule_HomeChildFragment.HomeChildFragmentSubcomponent.Factory {
   public final AppComponent component;

   public HomeChildFragmentInjectorFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object fragment) {
      // This line only checks the fragment and then drops it, so the returned injector still needs
      // the fragment passed again to inject().
      Objects.requireNonNull((HomeChildFragment) fragment);
      return new HomeChildFragmentSubcomponentImpl(this.component);
   }
}
