package com.cysaria.domain.prefs.impl;

import E5.b_2;

import G5.a_2;

import android.content.Context;

import com.cysaria.android.integration.RemoteConfigManager;

/**
 * Each get() builds a new RemotePrefs from both providers.
 */
public final class RemotePrefs_Factory implements b_2 {
    private final a_2 contextProvider;
    private final a_2 remoteConfigProvider;

    public RemotePrefs_Factory(a_2 contextProvider, a_2 remoteConfigProvider) {
        this.contextProvider = contextProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    /**
     * Argument order matters. Context comes first, then remote config. Swapping them makes the
     * casts in get() fail.
     */
    public static RemotePrefs_Factory create(a_2 contextProvider, a_2 remoteConfigProvider) {
        return new RemotePrefs_Factory(contextProvider, remoteConfigProvider);
    }

    /**
     * Bypasses the providers and builds directly from given instances.
     */
    public static RemotePrefs newInstance(Context context, RemoteConfigManager remoteConfigManager) {
        return new RemotePrefs(context, remoteConfigManager);
    }

    @Override
    public RemotePrefs get() {
        return newInstance((Context) this.contextProvider.get(), (RemoteConfigManager) this.remoteConfigProvider.get());
    }
}
