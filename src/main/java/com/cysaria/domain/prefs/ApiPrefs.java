/*
 * Declares accessors for the business-account flag, install id, push token and first-run state.
 */
package com.cysaria.domain.prefs;

public interface ApiPrefs {

    Boolean getBusinessAccount();

    String getInstallId();

    String getPushToken();

    boolean isFirstRun();

    void setBusinessAccount(Boolean businessAccount);

    void setPushToken(String pushToken);
}
