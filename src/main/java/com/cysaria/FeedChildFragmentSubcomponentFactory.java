/*
 * Creates injectors for FeedChildFragment: the cast and getClass reject a null or wrongly typed
 * instance, and otherwise a new FeedChildFragmentSubcomponentImpl is returned over the same
 * AppComponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_FeedChildFragment;
import childtabs.FeedChildFragment;

public final class FeedChildFragmentSubcomponentFactory implements AndroidModule_FeedChildFragment.FeedChildFragmentSubcomponent.Factory {
    public final AppComponent component;

    public FeedChildFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((FeedChildFragment) instance).getClass();
        return new FeedChildFragmentSubcomponentImpl(component);
    }
}
