/*
 * Declares an injector subcomponent for PushMessagingService and binds its Factory as the
 * AndroidInjector.Factory that dagger.android uses to create an injector and then inject the
 * service instance.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_PushMessagingService {

    /**
     * Private constructor: the class only carries the binding declaration and has no instances.
     */
    private AndroidModule_PushMessagingService() {}

    /**
     * Binds PushMessagingServiceSubcomponent.Factory as the AndroidInjector.Factory used for PushMessagingService.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(PushMessagingServiceSubcomponent.Factory builder);

    public interface PushMessagingServiceSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
