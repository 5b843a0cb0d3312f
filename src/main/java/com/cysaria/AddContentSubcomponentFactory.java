/*
 * Builds the injector for an AddContentBottomSheetDialogFragment: create checks the instance and
 * returns a new AddContentSubcomponentImpl tied to the AppComponent held by this factory.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_AddContentDialogFragment;
import com.cysaria.v3.content.AddContentBottomSheetDialogFragment;

public final class AddContentSubcomponentFactory implements AndroidModule_AddContentDialogFragment.AddContentBottomSheetDialogFragmentSubcomponent.Factory {
    public final AppComponent component;

    public AddContentSubcomponentFactory(AppComponent appComponent) {
        this.component = appComponent;
    }

    /**
     * The cast throws ClassCastException for a wrong type, and getClass throws
     * NullPointerException for null, so a bad instance fails here before any subcomponent is
     * built.
     */
    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((AddContentBottomSheetDialogFragment) instance).getClass();
        return new AddContentSubcomponentImpl(component);
    }
}
