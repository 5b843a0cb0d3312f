/*
 * Builds ApiPrefsImpl instances for Dagger from a Context provider. create only wraps the
 * provider; get fetches a Context from it on every call and passes it to newInstance, so each get
 * yields a new ApiPrefsImpl.
 */
package com.cysaria.domain.prefs.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class ApiPrefsImpl_Factory implements Factory {
    private final Provider contextProvider;

    public ApiPrefsImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ApiPrefsImpl_Factory create(Provider contextProvider) {
        return new ApiPrefsImpl_Factory(contextProvider);
    }

    public static ApiPrefsImpl newInstance(Context context) {
        return new ApiPrefsImpl(context);
    }

    @Override
    public ApiPrefsImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
