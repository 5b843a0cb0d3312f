/*
 * Dagger factory for NotificationPrefsImpl, holding one Context provider. newInstance can be
 * called directly with a ready Context; get instead asks the provider for a Context at call time,
 * casts it, and delegates to newInstance, returning a new object each time.
 */
package com.cysaria.domain.prefs.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class NotificationPrefsImpl_Factory implements Factory {
    private final Provider contextProvider;

    public NotificationPrefsImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NotificationPrefsImpl_Factory create(Provider contextProvider) {
        return new NotificationPrefsImpl_Factory(contextProvider);
    }

    public static NotificationPrefsImpl newInstance(Context context) {
        return new NotificationPrefsImpl(context);
    }

    @Override
    public NotificationPrefsImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
