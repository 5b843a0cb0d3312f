/*
 * Injects a SearchActivity with the shared services and a SearchPresenter built from the
 * component's auth logic and update logic. It then calls AppComponent.prepareUpdateLogic and sets
 * the updateLogic field.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_SearchActivity;
import com.cysaria.v3.search.SearchActivity;
import com.cysaria.v3.search.SearchPresenter;

public final class SearchSubcomponentImpl implements AndroidModule_SearchActivity.SearchActivitySubcomponent {
    public final AppComponent component;

    public SearchSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        final SearchActivity activity = (SearchActivity) instance;
        activity.injector = this.component.createInjectorMap();
        activity.appPrefs = this.component.appPrefs();
        activity.analytics = this.component.analyticsService();
        activity.eventBus = this.component.permissionSource.get();

        // A new SearchPresenter is built on each inject from authLogic() and updateLogic().
        activity.presenter = new SearchPresenter(component.authLogic(), component.updateLogic());
        AppComponent.prepareUpdateLogic(component);
        activity.updateLogic = component.updateLogic();
    }
}
