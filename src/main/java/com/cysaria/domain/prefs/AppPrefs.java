/*
 * Declares app-wide preference accessors: when the in-app review and notification-permission
 * prompts were shown, preferred night mode, screen height, preloaders and search history. The two
 * object-valued entries, preloaders and search history, are written through update methods instead
 * of setters.
 */
package com.cysaria.domain.prefs;

import com.cysaria.domain.model.PreloadersMap;
import com.cysaria.v3.model.SearchHistory;

public interface AppPrefs {

    long getInAppReviewShownAt();

    long getPostNotificationsPermissionShownAt();

    int getPreferredNightMode();

    PreloadersMap getPreloaders();

    int getScreenHeight();

    SearchHistory getSearchHistory();

    void setInAppReviewShownAt(long shownAt);

    void setPostNotificationsPermissionShownAt(long shownAt);

    void setPreferredNightMode(int preferredNightMode);

    void setScreenHeight(int screenHeight);

    void updatePreloaders(PreloadersMap preloaders);

    void updateSearchHistory(SearchHistory searchHistory);
}
