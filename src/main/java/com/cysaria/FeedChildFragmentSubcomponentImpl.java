/*
 * Injects a FeedChildFragment with the same five fields, from the same AppComponent sources, that
 * CustomUrlFragmentSubcomponentImpl sets on a WebPageFragment; nothing is cached in this
 * subcomponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_FeedChildFragment;
import childtabs.FeedChildFragment;

public final class FeedChildFragmentSubcomponentImpl implements AndroidModule_FeedChildFragment.FeedChildFragmentSubcomponent {
    public final AppComponent component;

    public FeedChildFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        final FeedChildFragment fragment = (FeedChildFragment) instance;
        fragment.injector = this.component.createInjectorMap();
        // The presenter is produced by the static AppComponent helper, a separate call on each
        // inject.
        fragment.presenter = AppComponent.createCustomUrlPresenter(this.component);
        fragment.eventBus = this.component.permissionSource.get();
        fragment.analyticsHolder = this.component.analyticsService();
        fragment.userAgentHolder = this.component.cookieSource.get();
    }
}
