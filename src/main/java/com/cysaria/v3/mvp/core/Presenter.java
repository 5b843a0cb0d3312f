package com.cysaria.v3.mvp.core;

import android.os.Bundle;

/**
 * Root presenter interface: attaches and detaches the view, handles login and saves state.
 */
public interface Presenter<V> {

    /*
     * Lifecycle of the view: attach and detach.
     */
    void attach(V view);

    void detach();

    void login(String userName, String password);

    boolean isLoggedIn();

    /**
     * Returns the presenter's state packed into a Bundle for the caller to keep.
     */
    Bundle saveState();

}
