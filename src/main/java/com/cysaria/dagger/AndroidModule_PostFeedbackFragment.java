/*
 * Declares an injector subcomponent for PostFeedbackFragment; its Factory is bound as an
 * AndroidInjector.Factory so dagger.android can build an injector for that fragment and inject it.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_PostFeedbackFragment {

    /**
     * Private and with no instances: the class exists only for its abstract binding method.
     */
    private AndroidModule_PostFeedbackFragment() {}

    /**
     * Binds PostFeedbackFragmentSubcomponent.Factory as the AndroidInjector.Factory used for PostFeedbackFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(PostFeedbackFragmentSubcomponent.Factory builder);

    public interface PostFeedbackFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
