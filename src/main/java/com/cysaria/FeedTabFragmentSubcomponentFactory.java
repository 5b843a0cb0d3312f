/*
 * Creates injectors for FeedTabFragment: a null or wrongly typed instance fails at the cast and
 * getClass, and otherwise a new FeedTabFragmentSubcomponentImpl is returned.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_FeedTabFragment;
import chats.ui.FeedTabFragment;

public final class FeedTabFragmentSubcomponentFactory implements AndroidModule_FeedTabFragment.FeedTabFragmentSubcomponent.Factory {
    public final AppComponent component;

    public FeedTabFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((FeedTabFragment) instance).getClass();
        return new FeedTabFragmentSubcomponentImpl(component);
    }
}
