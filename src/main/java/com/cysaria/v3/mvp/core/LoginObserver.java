/*
 * Fixes ErrorObserver's value type to Object and binds it to an AuthPresenter.
 */
package com.cysaria.v3.mvp.core;

public final class LoginObserver extends ErrorObserver<Object> {

    public LoginObserver(AuthPresenter presenter) {
        super(presenter);
    }
}
