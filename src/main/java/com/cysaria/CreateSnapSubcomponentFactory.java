/*
 * Creates injectors for CreateSnapActivity: a null or wrongly typed instance fails at the cast and
 * getClass, and otherwise a new CreateSnapSubcomponentImpl is returned over the same AppComponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_CreateSnapActivity;
import com.cysaria.v3.ui.snap.CreateSnapActivity;

public final class CreateSnapSubcomponentFactory implements AndroidModule_CreateSnapActivity.CreateSnapActivitySubcomponent.Factory  {
    public final AppComponent component;

    public CreateSnapSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((CreateSnapActivity) instance).getClass();
        return new CreateSnapSubcomponentImpl(component);
    }
}
