package com.cysaria.domain.prefs.impl;

import E5.b_2;

import G5.a_2;

import android.content.Context;

/**
 * Each get() builds a new PrefsImpl. The provider must yield a Context, otherwise the cast fails.
 */
public final class PrefsImpl_Factory implements b_2 {
    private final a_2 contextProvider;

    public PrefsImpl_Factory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PrefsImpl_Factory create(a_2 contextProvider) {
        return new PrefsImpl_Factory(contextProvider);
    }

    /**
     * Bypasses the provider and builds directly from a given Context.
     */
    public static PrefsImpl newInstance(Context context) {
        return new PrefsImpl(context);
    }

    @Override
    public PrefsImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
