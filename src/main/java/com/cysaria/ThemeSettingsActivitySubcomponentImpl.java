/*
 * Injects a ThemeSettingsActivity from the AppComponent. It adds a ProviderFactory that the
 * constructor builds once from the component's tabPresenterSource and reuses for every inject()
 * call.
 */
package com.cysaria;

import app.wrap.ChatHelper;
import com.cysaria.dagger.AndroidModule_ThemeSettingsActivity;
import com.cysaria.v3.settings.ThemeSettingsActivity;
import app.di.ProviderFactory;

public final class ThemeSettingsActivitySubcomponentImpl implements AndroidModule_ThemeSettingsActivity.ThemeSettingsActivitySubcomponent {
   public final AppComponent component;
   public final ProviderFactory themeSettingsProvider;

   public ThemeSettingsActivitySubcomponentImpl(AppComponent component) {
      this.component = component;
      // Built once per subcomponent, so each activity injected through it receives this same
      // object as its view-model provider.
      this.themeSettingsProvider = new ProviderFactory(3, component.tabPresenterSource);
   }

   @Override
   public final void inject(Object target) {
      ThemeSettingsActivity instance = (ThemeSettingsActivity) target;
      instance.injector = this.component.createInjectorMap();
      instance.appPrefs = this.component.appPrefs();
      instance.analytics = this.component.analyticsService();
      instance.eventBus = (ChatHelper) this.component.chatHelperProvider.get();
      // Cast to javax.inject.Provider to match the field; if ProviderFactory is not a Provider,
      // this throws ClassCastException.
      instance.viewModelProvider = (javax.inject.Provider) this.themeSettingsProvider;
   }
}
