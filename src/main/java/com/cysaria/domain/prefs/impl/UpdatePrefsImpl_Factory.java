/*
 * Provides UpdatePrefsImpl to Dagger. Construction takes only the Context provider; each get
 * resolves it, casts the result to Context and returns a newly constructed UpdatePrefsImpl via
 * newInstance, which callers may also invoke directly.
 */
package com.cysaria.domain.prefs.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class UpdatePrefsImpl_Factory implements Factory {
    private final Provider contextProvider;

    public UpdatePrefsImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static UpdatePrefsImpl_Factory create(Provider contextProvider) {
        return new UpdatePrefsImpl_Factory(contextProvider);
    }

    public static UpdatePrefsImpl newInstance(Context context) {
        return new UpdatePrefsImpl(context);
    }

    @Override
    public UpdatePrefsImpl get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
