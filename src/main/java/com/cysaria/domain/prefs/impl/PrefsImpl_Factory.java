/*
 * Creates PrefsImpl objects for Dagger. get pulls a Context from the stored provider and hands it
 * to newInstance; no instance is cached here, so any reuse of a PrefsImpl has to come from
 * elsewhere.
 */
package com.cysaria.domain.prefs.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class PrefsImpl_Factory implements Factory<PrefsImpl> {
    private final Provider contextProvider;

    public PrefsImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PrefsImpl_Factory create(Provider contextProvider) {
        return new PrefsImpl_Factory(contextProvider);
    }

    public static PrefsImpl newInstance(Context context) {
        return new PrefsImpl(context);
    }

    @Override
    public PrefsImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
