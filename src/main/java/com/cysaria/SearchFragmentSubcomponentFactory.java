/*
 * Creates injectors for SearchFragment: the cast and getClass reject a null or wrongly typed
 * instance, and otherwise a new SearchFragmentSubcomponentImpl is returned.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_SearchFragment;
import com.cysaria.v3.search.SearchFragment;

public final class SearchFragmentSubcomponentFactory implements AndroidModule_SearchFragment.SearchFragmentSubcomponent.Factory {
    public final AppComponent component;

    public SearchFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((SearchFragment) instance).getClass();
        return new SearchFragmentSubcomponentImpl(component);
    }
}
