/*
 * Gives a FoldersFragment only the injector map from the shared AppComponent; the cast throws
 * ClassCastException for any other type, and no other field is set.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_FoldersFragment;
import com.cysaria.v3.ui.image.fragment.FoldersFragment;

public final class FoldersFragmentSubcomponentImpl implements AndroidModule_FoldersFragment.FoldersFragmentSubcomponent {

    public final AppComponent component;

    public FoldersFragmentSubcomponentImpl(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public void inject(Object instance) {
        ((FoldersFragment) instance).injector = this.component.createInjectorMap();
    }
}
