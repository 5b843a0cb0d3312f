/*
 * Builds push-related objects on demand: get() reads switchId and pulls values from four held
 * providers, casting each value to the type the chosen branch needs. Nothing is cached, so every
 * get() call makes a new result and calls each provider once. The same four provider slots carry
 * different dependencies in each branch. The caller must therefore pass the providers in the order
 * the chosen branch expects.
 */
package com.cysaria.android.push;

import android.content.Context;

import com.cysaria.SwitchingProvider;
import com.cysaria.dagger.LogicModule_ProvideDrive2LogicFactory;
import com.cysaria.domain.logic.Drive2Logic;
import com.cysaria.domain.prefs.ApiPrefs;
import com.cysaria.domain.prefs.NotificationPrefs;
import com.cysaria.domain.prefs.UpdatePrefs;
import com.cysaria.v3.auth.domain.ClearAuth;
import com.cysaria.v3.user.domain.UserIdStorage;

import analytics.AnalyticsTracker;
import app.db.DatabaseSource;
import javax.inject.Provider;

/**
 * One provider class serving two bindings chosen by switchId: 0 builds a PushNotificationManager,
 * any other value builds ClearAuth.
 */
public final class PushSwitchingProvider implements Provider {
    /**
     * Set once in the constructor and never changed, so a given instance always takes the same
     * branch.
     */
    public final int switchId;

    public PushSwitchingProvider(Provider contextProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int switchId) {
        this.switchId = switchId;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        switch (switchId) {
            case 0: {
                Context context = (Context) contextProvider.get();
                // The second, third and fourth providers are cast to concrete provider classes, so
                // another Provider implementation fails with ClassCastException even if its get()
                // returns the right type.
                AnalyticsTracker analytics = (AnalyticsTracker) ((SwitchingProvider) secondProvider).get();
                Drive2Logic logic = (Drive2Logic) ((LogicModule_ProvideDrive2LogicFactory) thirdProvider).get();
                NotificationPrefs notificationPrefs = (NotificationPrefs) ((SwitchingProvider) fourthProvider).get();
                return new PushNotificationManager(new PushNotificationBuilder(context, analytics, logic, notificationPrefs));
            }
            default: {
                // In this branch the first slot holds a UserIdStorage provider, whatever the
                // field's name suggests.
                UserIdStorage userIdStorage = (UserIdStorage) contextProvider.get();
                ApiPrefs apiPrefs = (ApiPrefs) ((SwitchingProvider) secondProvider).get();
                UpdatePrefs updatePrefs = (UpdatePrefs) ((SwitchingProvider) thirdProvider).get();
                DatabaseSource databaseSource = (DatabaseSource) ((SwitchingProvider) fourthProvider).get();
                return new ClearAuth(userIdStorage, apiPrefs, updatePrefs, databaseSource);
            }
        }
    }

    /**
     * Yields the Context in branch 0 and the UserIdStorage in every other branch.
     */
    public final Provider contextProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;
}
