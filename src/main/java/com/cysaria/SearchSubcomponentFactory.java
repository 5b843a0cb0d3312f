package com.cysaria;

import com.cysaria.dagger.AndroidModule_SearchActivity;
import com.cysaria.v3.search.SearchActivity;

public final class SearchSubcomponentFactory implements AndroidModule_SearchActivity.SearchActivitySubcomponent.Factory {
    public final AppComponent component;

    public SearchSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public C5.b_2 create(Object instance) {
        ((SearchActivity) instance).getClass();
        return new SearchSubcomponentImpl(component);
    }
}
