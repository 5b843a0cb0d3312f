/*
 * Gives an AlertDialogFragment only the injector map from the shared AppComponent; no other field
 * of the fragment is set, and this class keeps no state of its own.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_AlertDialogFragment;
import dialogs.AlertDialogFragment;

public final class AlertDialogSubcomponentImpl implements AndroidModule_AlertDialogFragment.AlertDialogFragmentSubcomponent {
    public final AppComponent component;

    public AlertDialogSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        final AlertDialogFragment fragment = (AlertDialogFragment) instance;

        // createInjectorMap is called on each inject; this class holds no copy of the map.
        fragment.injector = this.component.createInjectorMap();
    }
}
