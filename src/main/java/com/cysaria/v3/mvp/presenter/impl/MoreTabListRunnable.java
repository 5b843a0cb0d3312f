/*
 * Hands a list to the more-tab presenter when run. Type 0 shows the list as the menu items, and
 * any other type shows it as the cached menu.
 */
package com.cysaria.v3.mvp.presenter.impl;

import java.util.List;

public final class MoreTabListRunnable implements Runnable {
    public final int type;
    public final List list;
    public final MoreTabPresenterImpl presenter;

    public MoreTabListRunnable(MoreTabPresenterImpl moreTabPresenterImpl, List list, int type) {
        this.type = type;
        this.presenter = moreTabPresenterImpl;
        this.list = list;
    }

    @Override
    public final void run() {
        // Every type except 0 takes the cached-menu path, so a new type needs its own case here.
        switch (this.type) {
            case 0:
                MoreTabPresenterImpl.showMenuItems(this.presenter, this.list);
                return;
            default:
                MoreTabPresenterImpl$loadData$4.showCachedMenu(this.presenter, this.list);
                return;
        }
    }
}
