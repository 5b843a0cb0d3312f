/*
 * When run, type 0 opens the tab manager through the startup presenter, and any other type shows
 * the presenter's ready view.
 */
package com.cysaria.v3.mvp.presenter.impl;

public final class StartupRunnable implements Runnable {
    public final int type;
    public final StartupPresenterImpl presenter;

    public StartupRunnable(StartupPresenterImpl startupPresenterImpl, int type) {
        this.type = type;
        this.presenter = startupPresenterImpl;
    }

    @Override
    public final void run() {
        // Any nonzero type reaches the ready view, not just 1.
        switch (this.type) {
            case 0:
                StartupPresenterImpl$performUpdates$2.openTabManager(this.presenter);
                return;
            default:
                StartupPresenterImpl.showReadyView(this.presenter);
                return;
        }
    }
}
