/*
 * Creates injectors for FoldersFragment: the cast and getClass reject a null or wrongly typed
 * instance, and otherwise a new FoldersFragmentSubcomponentImpl is returned over the same
 * AppComponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_FoldersFragment;
import com.cysaria.v3.ui.image.fragment.FoldersFragment;

public final class FoldersFragmentSubcomponentFactory implements AndroidModule_FoldersFragment.FoldersFragmentSubcomponent.Factory {
    public final AppComponent component;

    public FoldersFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((FoldersFragment) instance).getClass();
        return new FoldersFragmentSubcomponentImpl(component);
    }
}
