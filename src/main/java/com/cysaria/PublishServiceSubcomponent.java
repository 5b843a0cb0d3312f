/*
 * Fills a PublishForegroundService with its publish logic, event bus and analytics from the shared
 * component; unlike the fragment subcomponents, it sets no injector map.
 */
package com.cysaria;

import com.cysaria.android.PublishForegroundService;
import com.cysaria.dagger.AndroidModule_PostPublishService;
import com.cysaria.dagger.LogicModule_ProvidePublishLogicFactory;
import com.cysaria.domain.logic.impl.PublishLogicImpl;
import app.wrap.ChatHelper;

public final class PublishServiceSubcomponent implements AndroidModule_PostPublishService.PublishForegroundServiceSubcomponent {
  public final AppComponent component;

  public PublishServiceSubcomponent(
      AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object o) {
    PublishForegroundService instance = (PublishForegroundService) o;
    // The concrete PublishLogicImpl is fetched and passed with logicModule through the module's
    // provide method, and the service keeps that method's result rather than the impl itself.
    PublishLogicImpl impl = (PublishLogicImpl) component.publishLogicImplProvider.get();
    instance.logic = LogicModule_ProvidePublishLogicFactory.providePublishLogic(component.logicModule, impl);
    instance.eventBus = (ChatHelper) component.chatHelperProvider.get();
    instance.analytics = component.analyticsService();
  }
}
