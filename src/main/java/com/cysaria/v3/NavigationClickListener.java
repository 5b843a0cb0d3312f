/*
 * Dialog click listener whose index, fixed at construction, picks which activity constant onClick
 * reads: 0 and 1 each read one, and any other index does nothing.
 */
package com.cysaria.v3;

import android.content.DialogInterface;

import com.cysaria.v3.ui.activity.ChatActivity;

public final class NavigationClickListener implements DialogInterface.OnClickListener {

  /**
   * Set by the creator; the dialog and button arguments play no part in the choice.
   */
  public final int index;

  public NavigationClickListener(int index) {
    this.index = index;
  }

  private void getClicked(DialogInterface it, int which) {

  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // each case only reads the activity's static field
    switch (index) {
      case 0:
        {
          int noTab = TabManagerActivity.NO_TAB;
          return;
        }

      case 1:
        {
          int noValue = ChatActivity.NO_VALUE;
          return;
        }

      default:
        return;
    }
  }
}
