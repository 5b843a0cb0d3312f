/*
 * Populates a TabManagerActivity's injected fields from the AppComponent. The constructor builds
 * one UseCaseProvider per subcomponent. inject() reads everything else from the component's
 * providers and methods and casts provider results to the field types. Besides plain assignments,
 * inject() makes one static component call whose result it discards.
 */
package com.cysaria;

import app.wrap.ChatHelper;
import com.cysaria.dagger.AndroidModule_TabManagerActivity;
import com.cysaria.domain.prefs.impl.RemotePrefs;
import com.cysaria.v3.TabManagerActivity;
import com.cysaria.v3.TabManagerPresenter;
import com.cysaria.v3.UseCaseProvider;
import platform.PlatformTools;

public final class TabManagerActivitySubcomponentImpl implements AndroidModule_TabManagerActivity.TabManagerActivitySubcomponent {
    public final AppComponent component;

    /**
     * Created once in the constructor, so every activity injected through this subcomponent gets
     * this same provider instance.
     */
    public final UseCaseProvider tabManagerSwitchingProvider;

    public TabManagerActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
        this.tabManagerSwitchingProvider = new UseCaseProvider(component.prefsProvider, 0);
    }

    @Override public final void inject(Object target) {
        TabManagerActivity instance = (TabManagerActivity) target;
        instance.injector = component.createInjectorMap();
        instance.appPrefs = component.appPrefs();
        instance.analytics = component.analyticsService();
        instance.eventBus = (ChatHelper) component.chatHelperProvider.get();
        instance.presenter = (TabManagerPresenter) component.tabManagerPresenterProvider.get();
        // Called only for its effect, and any return value is dropped; the call stays between the
        // presenter and updateLogic assignments.
        AppComponent.prepareTabManagerInjection(component);
        instance.updateLogic = component.updateLogic();
        instance.viewModelProvider = tabManagerSwitchingProvider;
        instance.reportingService = component.crashReportingService.get();
        instance.remotePrefs = (RemotePrefs) component.remotePrefsProvider.get();
        instance.platformTools = (PlatformTools) component.platformToolsProvider.get();
        instance.loggingLogic = component.loggingLogic();
    }
}
