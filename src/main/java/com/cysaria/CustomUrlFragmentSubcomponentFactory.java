/*
 * Creates injectors for WebPageFragment: the cast and getClass reject a null or wrongly typed
 * instance, and otherwise a new CustomUrlFragmentSubcomponentImpl is returned over the same
 * AppComponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_CustomUrlFragment;
import com.cysaria.v3.url.WebPageFragment;

public final class CustomUrlFragmentSubcomponentFactory implements AndroidModule_CustomUrlFragment.CustomUrlFragmentSubcomponent.Factory {
    public final AppComponent component;

    public CustomUrlFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((WebPageFragment) instance).getClass();
        return new CustomUrlFragmentSubcomponentImpl(component);
    }
}
