package com.cysaria.v3.mvp.presenter.impl;

import kotlin.jvm.functions.Function1;

import java.util.function.Function;

import rx.functions.Action1;

/**
 * One class serves as both mapper and action. The type picks the branch, so it must match the
 * interface this instance is passed as: a presenter's function gets the value, and an unlisted
 * action type hands it to StartupPresenterImpl's error handler.
 */
public final class PresenterCallback implements Function, Action1 {
    public final int type;
    public final Object presenter;

    public PresenterCallback(int type, Object target) {
        this.type = type;
        this.presenter = target;
    }

    @Override
    public Object apply(Object obj) {
        // The mapper types 0, 4, 5 and 6, and any other type, hand the value to the presenter's
        // function.
        switch (this.type) {
            case 0:
            case 4:
            case 5:
            case 6:
            default:
                return ((Function1) this.presenter).invoke(obj);
        }
    }

    @Override
    public void call(Object obj) {
        // Unlisted types cast the target to StartupPresenterImpl and the value to Throwable, so
        // use them only as error callbacks.
        switch (this.type) {
            case 1:
            case 2:
            case 3:
            case 8:
                ((Function1) this.presenter).invoke(obj);
                return;
            default:
                ((StartupPresenterImpl) this.presenter).onInitError((Throwable) obj);
                return;
        }
    }
}
