package com.cysaria.domain.prefs.impl;

import E5.b_2;

import G5.a_2;

import android.content.Context;

/**
 * Each get() builds a new NotificationPrefsImpl. Nothing is cached here. The provider must yield a
 * Context, otherwise the cast fails.
 */
public final class NotificationPrefsImpl_Factory implements b_2 {
    private final a_2 contextProvider;

    public NotificationPrefsImpl_Factory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NotificationPrefsImpl_Factory create(a_2 contextProvider) {
        return new NotificationPrefsImpl_Factory(contextProvider);
    }

    /**
     * Bypasses the provider and builds directly from a given Context.
     */
    public static NotificationPrefsImpl newInstance(Context context) {
        return new NotificationPrefsImpl(context);
    }

    @Override
    public NotificationPrefsImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
