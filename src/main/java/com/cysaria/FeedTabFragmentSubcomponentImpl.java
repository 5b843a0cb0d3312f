/*
 * Injects a FeedTabFragment with the shared injector map, event bus, analytics and user agent
 * holder. Its presenter is derived by a PresenterModule provider method from the component's
 * feedTabPresenter provider.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_FeedTabFragment;
import com.cysaria.dagger.PresenterModule_ProvideFeedTabPresenterFactory;
import chats.ui.FeedTabFragment;

public final class FeedTabFragmentSubcomponentImpl implements AndroidModule_FeedTabFragment.FeedTabFragmentSubcomponent {
    public final AppComponent component;

    public FeedTabFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        // Must be a FeedTabFragment, matching the check in FeedTabFragmentSubcomponentFactory.
        FeedTabFragment fragment = (FeedTabFragment) instance;

        fragment.injector = this.component.createInjectorMap();
        // The value from feedTabPresenter is passed through provideFeedTabPresenter together with
        // presenterModule, so the fragment receives that method's result rather than the raw
        // provided object.
        fragment.presenter = PresenterModule_ProvideFeedTabPresenterFactory.provideFeedTabPresenter(this.component.presenterModule, this.component.feedTabPresenter.get());
        fragment.eventBus = this.component.permissionSource.get();
        fragment.analyticsHolder = this.component.analyticsService();
        fragment.userAgentHolder = this.component.cookieSource.get();
    }
}
