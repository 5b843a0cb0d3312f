/*
 * Creates injectors for AlertDialogFragment: create rejects a null or wrongly typed instance
 * through the cast and getClass, then returns a new AlertDialogSubcomponentImpl over the same
 * AppComponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_AlertDialogFragment;
import dialogs.AlertDialogFragment;

public final class AlertDialogSubcomponentFactory implements AndroidModule_AlertDialogFragment.AlertDialogFragmentSubcomponent.Factory {
    public final AppComponent component;

    public AlertDialogSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((AlertDialogFragment) instance).getClass();
        return new AlertDialogSubcomponentImpl(component);
    }
}
