/*
 * Declares an injector subcomponent for PublishForegroundService and binds its Factory as the
 * AndroidInjector.Factory, so dagger.android can create an injector for a service instance and
 * inject it.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_PostPublishService {

    /**
     * Private, so the class is never instantiated; only its abstract binding method matters.
     */
    private AndroidModule_PostPublishService() {}

    /**
     * Binds PublishForegroundServiceSubcomponent.Factory as the AndroidInjector.Factory used for PublishForegroundService.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(PublishForegroundServiceSubcomponent.Factory builder);

    public interface PublishForegroundServiceSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
