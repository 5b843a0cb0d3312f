/*
 * Creates the Home tab fragment's injector: create casts the instance to HomeTabFragment, which
 * throws for any other type, and returns a new injector built on the same app component.
 */
package com.cysaria;

import chats.ui.HomeTabFragment;
import com.cysaria.dagger.AndroidModule_HomeTabFragment;

public final class HomeTabFragmentSubcomponentFactory implements AndroidModule_HomeTabFragment.HomeTabFragmentSubcomponent.Factory {
    public final AppComponent component;

    public HomeTabFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((HomeTabFragment) instance).getClass();
        return new HomeTabFragmentSubcomponentImpl(component);
    }
}
