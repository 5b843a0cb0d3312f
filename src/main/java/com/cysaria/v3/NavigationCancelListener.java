package com.cysaria.v3;

import android.content.DialogInterface;

/**
 * Holds no state, so one instance can serve any dialog.
 */
public final class NavigationCancelListener implements DialogInterface.OnCancelListener {

  @Override
  public final void onCancel(DialogInterface it) {
    // only reads the activity's static field
    int noTab = TabManagerActivity.NO_TAB;
  }
}
