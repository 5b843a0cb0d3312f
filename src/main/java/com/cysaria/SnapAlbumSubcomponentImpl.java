/*
 * Injects a SnapPickAlbumFragment with the injector map, event bus and analytics from the shared
 * AppComponent. Its viewModelFactory is an UpdateLogicProvider built once in the constructor.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_SnapAlbumFragment;
import com.cysaria.v3.content.UpdateLogicProvider;
import com.cysaria.v3.ui.snap.album.SnapPickAlbumFragment;

public final class SnapAlbumSubcomponentImpl implements AndroidModule_SnapAlbumFragment.SnapPickAlbumFragmentSubcomponent {

    public final UpdateLogicProvider contentHelper;
    public final AppComponent component;

    public SnapAlbumSubcomponentImpl(AppComponent component) {
        this.component = component;
        // Uses the same updateLogicModule as AddContentSubcomponentImpl, with 1 as the second
        // argument instead of 0.
        UpdateLogicProvider factory = new UpdateLogicProvider(component.updateLogicModule, 1);
        this.contentHelper = factory;
    }

    @Override
    public void inject(Object instance) {
        SnapPickAlbumFragment fragment = (SnapPickAlbumFragment) instance;
        fragment.injector = this.component.createInjectorMap();
        fragment.eventBus = this.component.permissionSource.get();
        fragment.analytics = this.component.analyticsService();
        UserAgentHolder cookieSource1 = this.component.cookieSource.get();

        // Every fragment injected by this subcomponent instance gets this same provider object.
        fragment.viewModelFactory = contentHelper;
    }
}
