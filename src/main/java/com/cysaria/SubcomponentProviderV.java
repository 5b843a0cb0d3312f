package com.cysaria;

import com.cysaria.dagger.AndroidModule_ImagesFragment.ImagesFragmentSubcomponent;
import com.cysaria.v3.ui.image.fragment.ImagesFragment;
import javax.inject.Provider;

/** The injector factory of ImagesFragment: it hands the fragment the injector map, as FoldersFragment's does. */
public final class SubcomponentProviderV implements Provider {
    public final AppComponent component;

    public SubcomponentProviderV(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return (ImagesFragmentSubcomponent.Factory) o -> (ImagesFragmentSubcomponent) instance -> ((ImagesFragment) instance).injector = component.createInjectorMap();
    }
}
