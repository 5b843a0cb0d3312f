/*
 * Each get returns a factory whose injector sets no fields and only checks that the instance is an
 * ImageSelectorFragment.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_ImageSelectorFragment.ImageSelectorFragmentSubcomponent;
import com.cysaria.v3.ui.image.ImageSelectorFragment;
import javax.inject.Provider;

/** The injector factory of ImageSelectorFragment, which takes nothing from the graph. */
public final class SubcomponentProviderT implements Provider {
    public final AppComponent component;

    public SubcomponentProviderT(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // The getClass result is discarded; the cast alone throws for an instance of the wrong
        // type.
        return (ImageSelectorFragmentSubcomponent.Factory) o -> (ImageSelectorFragmentSubcomponent) instance -> ((ImageSelectorFragment) instance).getClass();
    }
}
