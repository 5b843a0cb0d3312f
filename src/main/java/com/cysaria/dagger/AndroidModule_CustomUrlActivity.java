package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_CustomUrlActivity {
    private AndroidModule_CustomUrlActivity() {}

    /**
     * Binds CustomUrlActivitySubcomponent.Factory as the AndroidInjectorFactory for
     * CustomUrlActivity.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(CustomUrlActivitySubcomponent.Factory builder);

    /**
     * inject takes Object, so the target type is unchecked at this level.
     */
    public interface CustomUrlActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
