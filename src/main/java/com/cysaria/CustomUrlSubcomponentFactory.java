/*
 * Creates injectors for CustomUrlActivity: a null or wrongly typed instance fails at the cast and
 * getClass, and otherwise a new CustomUrlSubcomponentImpl is returned.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_CustomUrlActivity;
import com.cysaria.v3.url.CustomUrlActivity;

public final class CustomUrlSubcomponentFactory implements AndroidModule_CustomUrlActivity.CustomUrlActivitySubcomponent.Factory {
    public final AppComponent component;

    public CustomUrlSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((CustomUrlActivity) instance).getClass();
        return new CustomUrlSubcomponentImpl(component);
    }
}
