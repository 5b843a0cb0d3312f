/*
 * Creates injectors for SnapAddCommentFragment: a null or wrongly typed instance fails at the cast
 * and getClass, and otherwise a new SnapCommentSubcomponentImpl is returned over the same
 * AppComponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_SnapCommentFragment;
import com.cysaria.v3.ui.snap.comment.SnapAddCommentFragment;

public final class SnapCommentSubcomponentFactory implements AndroidModule_SnapCommentFragment.SnapAddCommentFragmentSubcomponent.Factory {
    public final AppComponent component;

    public SnapCommentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((SnapAddCommentFragment) instance).getClass();
        return new SnapCommentSubcomponentImpl(component);
    }
}
