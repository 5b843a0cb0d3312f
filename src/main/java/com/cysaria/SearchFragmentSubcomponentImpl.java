/*
 * Injects a SearchFragment with the five fields also used for the web page and feed child
 * fragments. It also sets a UseCaseProvider that is built once in the constructor and shared by
 * every fragment this subcomponent injects.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_SearchFragment;
import com.cysaria.v3.UseCaseProvider;
import com.cysaria.v3.search.SearchFragment;

public final class SearchFragmentSubcomponentImpl implements AndroidModule_SearchFragment.SearchFragmentSubcomponent {
    public final UseCaseProvider presenterHelper;

    public final AppComponent component;

    public SearchFragmentSubcomponentImpl(AppComponent appComponent) {
        this.component = appComponent;

        // Uses the same prefsProvider as CustomUrlSubcomponentImpl, but with 1 as the second
        // argument instead of 2.
        UseCaseProvider factory = new UseCaseProvider(this.component.prefsProvider, 1);
        this.presenterHelper = factory;
    }

    @Override
    public void inject(Object instance) {
        SearchFragment fragment = (SearchFragment) instance;
        fragment.injector = this.component.createInjectorMap();
        fragment.presenter = AppComponent.createCustomUrlPresenter(this.component);
        fragment.eventBus = this.component.permissionSource.get();
        fragment.analyticsHolder = this.component.analyticsService();
        fragment.userAgentHolder = this.component.cookieSource.get();

        fragment.viewModelProvider = presenterHelper;
    }
}
