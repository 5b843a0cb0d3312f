/*
 * Builds the injector for a TabManagerActivity: create() rejects null or wrongly typed targets,
 * then returns a new TabManagerActivitySubcomponentImpl on this factory's AppComponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_TabManagerActivity;
import com.cysaria.v3.TabManagerActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class TabManagerActivityInjectorFactory implements AndroidModule_TabManagerActivity.TabManagerActivitySubcomponent.Factory {
    public final AppComponent component;

    public TabManagerActivityInjectorFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object activity) {
        // The activity is only checked, not stored; its fields are filled later, when the
        // subcomponent's inject() is called.
        Objects.requireNonNull((TabManagerActivity) activity);
        return new TabManagerActivitySubcomponentImpl(this.component);
    }
}
