/*
 * Dagger factory that builds RemotePrefs from two providers, one for a Context and one for a
 * RemoteConfigManager. Both providers stay unresolved until get runs; create and the constructor
 * only store them.
 */
package com.cysaria.domain.prefs.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.cysaria.android.integration.RemoteConfigManager;

public final class RemotePrefs_Factory implements Factory<RemotePrefs> {
    private final Provider contextProvider;
    private final Provider remoteConfigProvider;

    public RemotePrefs_Factory(Provider contextProvider, Provider remoteConfigProvider) {
        this.contextProvider = contextProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static RemotePrefs_Factory create(Provider contextProvider, Provider remoteConfigProvider) {
        return new RemotePrefs_Factory(contextProvider, remoteConfigProvider);
    }

    public static RemotePrefs newInstance(Context context, RemoteConfigManager remoteConfigManager) {
        return new RemotePrefs(context, remoteConfigManager);
    }

    @Override
    public RemotePrefs get() {
        // Both dependencies are fetched from their providers on each call, context first, and each
        // call constructs a new RemotePrefs.
        return newInstance((Context) this.contextProvider.get(), (RemoteConfigManager) this.remoteConfigProvider.get());
    }
}
