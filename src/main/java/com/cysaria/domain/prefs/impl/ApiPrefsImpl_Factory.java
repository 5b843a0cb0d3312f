package com.cysaria.domain.prefs.impl;

import E5.b_2;

import G5.a_2;

import android.content.Context;

/**
 * Each get() builds a new ApiPrefsImpl. The provider must yield a Context, otherwise the cast
 * fails.
 */
public final class ApiPrefsImpl_Factory implements b_2 {
    private final a_2 contextProvider;

    public ApiPrefsImpl_Factory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ApiPrefsImpl_Factory create(a_2 contextProvider) {
        return new ApiPrefsImpl_Factory(contextProvider);
    }

    /**
     * Bypasses the provider and builds directly from a given Context.
     */
    public static ApiPrefsImpl newInstance(Context context) {
        return new ApiPrefsImpl(context);
    }

    @Override
    public ApiPrefsImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
