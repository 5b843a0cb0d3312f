/*
 * Injects a CreateSnapActivity. The constructor builds a PublishLogicFactory over the shared
 * publishLogicModule, wraps it in a SnapBodyHolder and fixes that holder in an instance factory.
 * inject sets the shared services and then gives the holder to the activity as its
 * viewModelFactory.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_CreateSnapActivity;
import com.cysaria.v3.ui.post.body.PublishLogicFactory;
import com.cysaria.v3.ui.snap.CreateSnapActivity;
import com.cysaria.v3.ui.snap.SnapBodyHolder;

public final class CreateSnapSubcomponentImpl implements AndroidModule_CreateSnapActivity.CreateSnapActivitySubcomponent {
    /**
     * get returns the single SnapBodyHolder made in the constructor, the same object for every
     * inject call.
     */
    public final javax.inject.Provider presenter;

    public final AppComponent component;

    public CreateSnapSubcomponentImpl(AppComponent appComponent) {
        this.component = appComponent;

        PublishLogicFactory presenter1 = new PublishLogicFactory(this.component.publishLogicModule);
        this.presenter = dagger.internal.InstanceFactory.create(new SnapBodyHolder(presenter1));
    }

    @Override
    public void inject(Object instance) {
        final CreateSnapActivity activity = (CreateSnapActivity) instance;
        // These fields match what CreatePostSubcomponentImpl sets; only the type of the view model
        // factory differs.
        activity.injector = this.component.createInjectorMap();
        activity.appPrefs = this.component.appPrefs();
        activity.analytics = this.component.analyticsService();
        activity.eventBus = this.component.permissionSource.get();

        // The SnapBodyHolder wrapped in the constructor.
        activity.viewModelFactory = (SnapBodyHolder) presenter.get();
    }
}
