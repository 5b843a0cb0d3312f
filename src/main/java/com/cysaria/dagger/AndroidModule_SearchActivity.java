/*
 * Declares an injector subcomponent for SearchActivity and binds its Factory as the
 * AndroidInjector.Factory that creates an injector per activity instance before inject is called.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_SearchActivity {

    private AndroidModule_SearchActivity() {}

    /**
     * Binds SearchActivitySubcomponent.Factory as the AndroidInjector.Factory used for SearchActivity.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(SearchActivitySubcomponent.Factory builder);

    /**
     * Raw AndroidInjector, hence inject takes Object rather than a typed activity.
     */
    public interface SearchActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
