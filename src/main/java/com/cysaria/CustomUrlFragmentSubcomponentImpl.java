/*
 * Injects a WebPageFragment with the injector map, a presenter from
 * AppComponent.createCustomUrlPresenter, the event bus, analytics and the user agent holder, all
 * drawn from the shared AppComponent; it keeps no state of its own.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_CustomUrlFragment;
import com.cysaria.v3.url.WebPageFragment;

public final class CustomUrlFragmentSubcomponentImpl implements AndroidModule_CustomUrlFragment.CustomUrlFragmentSubcomponent {
    public final AppComponent component;

    public CustomUrlFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        final WebPageFragment fragment = (WebPageFragment) instance;
        fragment.injector = this.component.createInjectorMap();
        // The presenter comes from a static AppComponent helper that is given this component,
        // called once on each inject.
        fragment.presenter = AppComponent.createCustomUrlPresenter(this.component);
        fragment.eventBus = this.component.permissionSource.get();
        fragment.analyticsHolder = this.component.analyticsService();
        fragment.userAgentHolder = this.component.cookieSource.get();
    }
}
