/*
 * Bridges SharedPreferences changes to a coroutine channel. When the user_id key changes, the
 * current value is read and sent into the producer's channel, or null if the key was removed.
 * Changes to other keys are ignored.
 */
package com.cysaria.v3.user.domain;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class UserIdPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ProducerScope<String> flow;
    public final UserIdStorage preferenceHolder;

    public UserIdPreferenceListener(ProducerScope<String> flow, UserIdStorage userIdStorage) {
        this.flow = flow;
        this.preferenceHolder = userIdStorage;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("user_id".equals(key)) {
            String userId = preferenceHolder.preferences.getString("user_id", null);
            // trySendBlocking blocks the listener's thread while the channel is full instead of
            // dropping the value.
            ChannelsKt.trySendBlocking(flow, userId);
        }
    }
}
