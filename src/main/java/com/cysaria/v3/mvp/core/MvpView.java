/*
 * Calls a presenter makes on its view for messages, errors and progress.
 */
package com.cysaria.v3.mvp.core;

public interface MvpView {

    void showMessage(String message);

    void onError(Throwable throwable);

    void hideProgress();
}
