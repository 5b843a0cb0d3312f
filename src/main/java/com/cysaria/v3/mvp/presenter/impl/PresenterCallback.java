package com.cysaria.v3.mvp.presenter.impl;

import kotlin.jvm.functions.Function1;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * One class serves as both mapper and action. The type picks the presenter method, so it must
 * match the interface this instance is passed as.
 */
public final class PresenterCallback implements Func1, Action1 {
    public final int type;
    public final Object presenter;

    public PresenterCallback(int type, Object target) {
        this.type = type;
        this.presenter = target;
    }

    @Override
    public Object call_2(Object obj) {
        // Only 0, 4, 5 and 6 have mapper cases; any other type falls to the menu mapper.
        switch (this.type) {
            case 0:
                return ChatsTabPresenterImpl$startUpdates$1.applyChatsSource((Function1) this.presenter, obj);
            case 4:
                return ChatPresenterImpl.invokeObservableMapper((Function1) this.presenter, obj);
            case 5:
                return ChatPresenterImpl.invokePartnerMessagesMapper((Function1) this.presenter, obj);
            case 6:
                return ChatsTabPresenterImpl.applySwitchMapper((Function1) this.presenter, obj);
            default:
                return MoreTabPresenterImpl.applyMenuMapper((Function1) this.presenter, obj);
        }
    }

    @Override
    public void call(Object obj) {
        // Unlisted types cast the target to StartupPresenterImpl and the value to Throwable, so
        // use them only as error callbacks.
        switch (this.type) {
            case 1:
                ChatPresenterImpl.invokePartnerInfoCallback((Function1) this.presenter, obj);
                return;
            case 2:
                ChatPresenterImpl.invokeChatStateCallback((Function1) this.presenter, obj);
                return;
            case 3:
                ChatPresenterImpl.invokeSendMessagesCallback((Function1) this.presenter, obj);
                return;
            case 8:
                StartupPresenterImpl.invokeFunction((Function1) this.presenter, obj);
                return;
            default:
                StartupPresenterImpl.reportUpdateError((StartupPresenterImpl) this.presenter, (Throwable) obj);
                return;
        }
    }
}
