package com.cysaria.domain.prefs.impl;

import E5.b_2;

import G5.a_2;

import android.content.Context;

/**
 * Each get() builds a new UpdatePrefsImpl. Nothing is cached here. The provider must yield a
 * Context, otherwise the cast fails.
 */
public final class UpdatePrefsImpl_Factory implements b_2 {
    private final a_2 contextProvider;

    public UpdatePrefsImpl_Factory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static UpdatePrefsImpl_Factory create(a_2 contextProvider) {
        return new UpdatePrefsImpl_Factory(contextProvider);
    }

    /**
     * Bypasses the provider and builds directly from a given Context.
     */
    public static UpdatePrefsImpl newInstance(Context context) {
        return new UpdatePrefsImpl(context);
    }

    @Override
    public UpdatePrefsImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
