/*
 * Creates the More tab fragment's injector: create casts the instance to MoreTabFragment, which
 * throws for any other type, and returns a new injector built on the same app component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_MoreTabFragment;
import com.cysaria.tab.more.MoreTabFragment;

public final class MoreTabFragmentSubcomponentFactory implements AndroidModule_MoreTabFragment.MoreTabFragmentSubcomponent.Factory {
    public final AppComponent component;

    public MoreTabFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((MoreTabFragment) instance).getClass();
        return new MoreTabFragmentSubcomponentImpl(component);
    }
}
