package com.cysaria.v3.user.domain;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.n_2;
import kotlinx.coroutines.channels.o_2;

public final class UserIdPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final o_2 flow;
    public final UserIdStorage preferenceHolder;

    public UserIdPreferenceListener(o_2 flow, UserIdStorage userIdStorage) {
        this.flow = flow;
        this.preferenceHolder = userIdStorage;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the "user_id" key counts. The current value is pushed to flow, or null once the key
        // is removed. A null key, as sent after clear() on newer Android, does not match, so
        // nothing is emitted.
        if ("user_id".equals(key)) {
            String userId = preferenceHolder.preferences.getString("user_id", null);
            ((n_2) flow).o(userId);
        }
    }
}
