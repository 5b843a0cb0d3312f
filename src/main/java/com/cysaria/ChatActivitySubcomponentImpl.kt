/*
 * Fills a ChatActivity's fields from the shared AppComponent when inject is called. The presenter
 * is built anew on each call from the component's auth, chat, update and analytics services, then
 * passed through the presenter module. AppComponent.prepareBindings runs after the presenter is
 * set and before the last three fields are filled.
 */
package com.cysaria

import com.cysaria.dagger.AndroidModule_ChatActivity
import com.cysaria.dagger.LogicModule_ProvideChatLogicFactory
import com.cysaria.dagger.PresenterModule_ProvideChatPresenterFactory
import com.cysaria.v3.mvp.presenter.impl.ChatPresenterImpl
import com.cysaria.v3.ui.activity.ChatActivity

class ChatActivitySubcomponentImpl(val component: AppComponent) : AndroidModule_ChatActivity.ChatActivitySubcomponent {
  /**
   * The cast throws ClassCastException if instance is not a ChatActivity.
   */
  override fun inject(instance: Any) {
    (instance as ChatActivity).apply {
      injector = component.createInjectorMap()
      appPrefs = component.appPrefs()
      analytics = component.analyticsService()
      eventBus = component.eventBus.get()
      presenter = PresenterModule_ProvideChatPresenterFactory.provideChatPresenter(component.presenterModule, ChatPresenterImpl(component.authLogic(), LogicModule_ProvideChatLogicFactory.provideChatLogic(component.logicModule, component.chatLogic.get()), component.updateLogic(), component.analyticsService()))
      AppComponent.prepareBindings(component)
      updateLogic = component.updateLogic()
      prefs = component.prefsSource.get()
      remotePrefs = component.remoteConfig.get()
    }
  }
}
