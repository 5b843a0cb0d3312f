/*
 * Declares an injector subcomponent for NotificationsTabFragment and maps its Factory onto the
 * generic AndroidInjector.Factory, so dagger.android can create an injector for an instance and
 * then inject it.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_NotificationsTabFragment {

    /**
     * Private, so this abstract class is never instantiated and only carries the binding
     * declaration.
     */
    private AndroidModule_NotificationsTabFragment() {}

    /**
     * Binds NotificationsTabFragmentSubcomponent.Factory as the AndroidInjector.Factory used for NotificationsTabFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(NotificationsTabFragmentSubcomponent.Factory builder);

    public interface NotificationsTabFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
