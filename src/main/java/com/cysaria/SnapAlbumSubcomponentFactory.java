/*
 * Creates injectors for SnapPickAlbumFragment: the cast and getClass reject a null or wrongly
 * typed instance, and otherwise a new SnapAlbumSubcomponentImpl is returned over the same
 * AppComponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_SnapAlbumFragment;
import com.cysaria.v3.ui.snap.album.SnapPickAlbumFragment;

public final class SnapAlbumSubcomponentFactory implements AndroidModule_SnapAlbumFragment.SnapPickAlbumFragmentSubcomponent.Factory {
    public final AppComponent component;

    public SnapAlbumSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((SnapPickAlbumFragment) instance).getClass();
        return new SnapAlbumSubcomponentImpl(component);
    }
}
