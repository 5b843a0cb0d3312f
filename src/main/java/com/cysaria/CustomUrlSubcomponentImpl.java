/*
 * Injects a CustomUrlActivity. The shared services come first, then an AuthPresenter over the
 * component's auth logic, then the update logic once AppComponent.prepareUpdateLogic has run. Last
 * comes the UseCaseProvider built once in the constructor.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_CustomUrlActivity;
import com.cysaria.v3.UseCaseProvider;
import com.cysaria.v3.mvp.core.AuthPresenter;
import com.cysaria.v3.url.CustomUrlActivity;

public final class CustomUrlSubcomponentImpl implements AndroidModule_CustomUrlActivity.CustomUrlActivitySubcomponent {
    public final UseCaseProvider urlHandler;
    public final AppComponent component;

    public CustomUrlSubcomponentImpl(AppComponent appComponent) {
        this.component = appComponent;

        // Built over the component's prefsProvider with 2 as the second argument;
        // SearchFragmentSubcomponentImpl builds the same type with 1.
        UseCaseProvider factory = new UseCaseProvider(this.component.prefsProvider, 2);
        this.urlHandler = factory;
    }

    @Override
    public void inject(Object instance) {
        CustomUrlActivity activity = (CustomUrlActivity) instance;
        activity.injector = this.component.createInjectorMap();
        activity.appPrefs = this.component.appPrefs();
        activity.analytics = this.component.analyticsService();
        activity.eventBus = this.component.permissionSource.get();

        activity.presenter = new AuthPresenter(this.component.authLogic());
        // prepareUpdateLogic is called on the component before updateLogic() is read into the
        // activity, the same order used by the reception and startup subcomponents.
        AppComponent.prepareUpdateLogic(this.component);
        activity.updateLogic = this.component.updateLogic();

        activity.viewModelProvider = urlHandler;
    }
}
