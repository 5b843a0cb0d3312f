package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_HomeChildFragment {

    private AndroidModule_HomeChildFragment() {}

    /**
     * HomeChildFragmentInjectorFactory implements this Factory and returns
     * HomeChildFragmentSubcomponentImpl.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(HomeChildFragmentSubcomponent.Factory builder);

    public interface HomeChildFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create must reject null and non-HomeChildFragment arguments itself, as the shown
         * implementation does.
         */
        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
