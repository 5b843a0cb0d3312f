package com.cysaria;

import com.cysaria.dagger.AndroidModule_CreatePostActivity;
import com.cysaria.domain.logic.IsCarBlockedUseCase_Factory;
import com.cysaria.v3.ui.post.CreatePostActivity;
import com.cysaria.v3.ui.post.CreatePostViewModelFactory;
import providers.SwitchingProvider;

/**
 * Subcomponent for CreatePostActivity. The view-model factory is built once per instance and
 * reused for every activity it injects.
 */
public final class CreatePostSubcomponentImpl implements AndroidModule_CreatePostActivity.CreatePostActivitySubcomponent {

    public final AppComponent component;
    public final javax.inject.Provider presenter;

    public CreatePostSubcomponentImpl(AppComponent component) {
        this.component = component;

        // All inputs come from the shared AppComponent, so every subcomponent works from the same
        // publishLogicModule, apiPrefs and analyticsSource.
        SwitchingProvider switchingProvider = new SwitchingProvider(component.publishLogicModule, IsCarBlockedUseCase_Factory.create(this.component.apiPrefs), this.component.analyticsSource, 25);
        CreatePostViewModelFactory viewModelFactory = new CreatePostViewModelFactory(switchingProvider);
        this.presenter = dagger.internal.DoubleCheck.provider(viewModelFactory);
    }

    @Override
    public void inject(Object instance) {
        final CreatePostActivity activity = (CreatePostActivity) instance;
        activity.injector = this.component.createInjectorMap();
        activity.appPrefs = this.component.appPrefs();
        activity.analytics = this.component.analyticsService();
        activity.eventBus = this.component.permissionSource.get();

        // Casts back to the type wrapped in the constructor. If b holds another type, this throws
        // ClassCastException at injection time.
        activity.viewModelFactory = (CreatePostViewModelFactory) presenter.b;
    }
}
