/*
 * Supplies AppPrefsImpl objects to Dagger. The Context provider is stored at construction and read
 * lazily: nothing is built until get runs, which resolves a Context and constructs a fresh
 * AppPrefsImpl through newInstance each time.
 */
package com.cysaria.domain.prefs.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class AppPrefsImpl_Factory implements Factory<AppPrefsImpl> {
    private final Provider contextProvider;

    public AppPrefsImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppPrefsImpl_Factory create(Provider contextProvider) {
        return new AppPrefsImpl_Factory(contextProvider);
    }

    public static AppPrefsImpl newInstance(Context context) {
        return new AppPrefsImpl(context);
    }

    @Override
    public AppPrefsImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
