package com.cysaria.domain.prefs.impl;

import E5.b_2;

import G5.a_2;

import android.content.Context;

/**
 * Each get() builds a new AppPrefsImpl. The provider must yield a Context, otherwise the cast
 * fails.
 */
public final class AppPrefsImpl_Factory implements b_2 {
    private final a_2 contextProvider;

    public AppPrefsImpl_Factory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppPrefsImpl_Factory create(a_2 contextProvider) {
        return new AppPrefsImpl_Factory(contextProvider);
    }

    /**
     * Bypasses the provider and builds directly from a given Context.
     */
    public static AppPrefsImpl newInstance(Context context) {
        return new AppPrefsImpl(context);
    }

    @Override
    public AppPrefsImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
