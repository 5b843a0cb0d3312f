/*
 * Injects a SnapAddCommentFragment with the injector map, event bus and analytics from the shared
 * AppComponent. It also sets a SnapCommentViewModelProvider that the constructor builds once over
 * both updateLogicModule and publishLogicModule.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_SnapCommentFragment;
import com.cysaria.v3.ui.snap.comment.SnapAddCommentFragment;
import viewmodel.SnapCommentViewModelProvider;

public final class SnapCommentSubcomponentImpl implements AndroidModule_SnapCommentFragment.SnapAddCommentFragmentSubcomponent {
    public final SnapCommentViewModelProvider viewModelProvider;

    public final AppComponent component;

    public SnapCommentSubcomponentImpl(AppComponent component) {
        this.component = component;

        // The third argument is 2; this one provider object is handed to every fragment this
        // subcomponent injects.
        SnapCommentViewModelProvider factory = new SnapCommentViewModelProvider(component.updateLogicModule, component.publishLogicModule, 2);
        this.viewModelProvider = factory;
    }

    @Override
    public void inject(Object instance) {
        final SnapAddCommentFragment fragment = (SnapAddCommentFragment) instance;
        fragment.injector = this.component.createInjectorMap();
        fragment.eventBus = this.component.permissionSource.get();
        fragment.analytics = this.component.analyticsService();
        UserAgentHolder cookieSource1 = this.component.cookieSource.get();

        fragment.viewModelProvider = viewModelProvider;
    }
}
