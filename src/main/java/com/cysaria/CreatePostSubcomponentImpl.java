/*
 * Injects a CreatePostActivity. The constructor builds one CreatePostViewModelFactory from the
 * AppComponent's modules and preferences and wraps it. inject then copies the shared services into
 * the activity and hands over that factory.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_CreatePostActivity;
import com.cysaria.domain.logic.IsCarBlockedUseCase_Factory;
import com.cysaria.v3.ui.post.CreatePostActivity;
import com.cysaria.v3.ui.post.CreatePostViewModelFactory;

public final class CreatePostSubcomponentImpl implements AndroidModule_CreatePostActivity.CreatePostActivitySubcomponent {

    public final AppComponent component;
    /**
     * Its get returns the one wrapped instance, so every activity injected by this subcomponent
     * receives the same factory object.
     */
    public final javax.inject.Provider presenter;

    public CreatePostSubcomponentImpl(AppComponent component) {
        this.component = component;

        // All inputs come from the shared AppComponent, so every subcomponent works from the same
        // publishLogicModule, apiPrefs and userPrefs.
        CreatePostViewModelFactory viewModelFactory = new CreatePostViewModelFactory(component.publishLogicModule, IsCarBlockedUseCase_Factory.create(this.component.apiPrefs), (javax.inject.Provider) this.component.userPrefs);
        // InstanceFactory.create fixes the factory at construction time instead of building a new
        // one on each inject call.
        this.presenter = dagger.internal.InstanceFactory.create(viewModelFactory);
    }

    @Override
    public void inject(Object instance) {
        final CreatePostActivity activity = (CreatePostActivity) instance;
        // Services are read from the component at inject time; the eventBus field is filled from
        // the component's permissionSource provider.
        activity.injector = this.component.createInjectorMap();
        activity.appPrefs = this.component.appPrefs();
        activity.analytics = this.component.analyticsService();
        activity.eventBus = this.component.permissionSource.get();

        // The factory wrapped in the constructor.
        activity.viewModelFactory = (CreatePostViewModelFactory) presenter.get();
    }
}
