/*
 * Creates injectors for SearchActivity: a null or wrongly typed instance fails at the cast and
 * getClass, and otherwise a new SearchSubcomponentImpl is returned.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_SearchActivity;
import com.cysaria.v3.search.SearchActivity;

public final class SearchSubcomponentFactory implements AndroidModule_SearchActivity.SearchActivitySubcomponent.Factory {
    public final AppComponent component;

    public SearchSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((SearchActivity) instance).getClass();
        return new SearchSubcomponentImpl(component);
    }
}
