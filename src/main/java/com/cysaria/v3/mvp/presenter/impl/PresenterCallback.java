package com.cysaria.v3.mvp.presenter.impl;

import R5.l_2;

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
                return ChatsTabPresenterImpl$startUpdates$1.applyChatsSource((l_2) this.presenter, obj);
            case 4:
                return ChatPresenterImpl.invokeObservableMapper((l_2) this.presenter, obj);
            case 5:
                return ChatPresenterImpl.invokePartnerMessagesMapper((l_2) this.presenter, obj);
            case 6:
                return ChatsTabPresenterImpl.applySwitchMapper((l_2) this.presenter, obj);
            default:
                return MoreTabPresenterImpl.applyMenuMapper((l_2) this.presenter, obj);
        }
    }

    @Override
    public void call(Object obj) {
        // Unlisted types cast the target to StartupPresenterImpl and the value to Throwable, so
        // use them only as error callbacks.
        switch (this.type) {
            case 1:
                ChatPresenterImpl.invokePartnerInfoCallback((l_2) this.presenter, obj);
                return;
            case 2:
                ChatPresenterImpl.invokeChatStateCallback((l_2) this.presenter, obj);
                return;
            case 3:
                ChatPresenterImpl.invokeSendMessagesCallback((l_2) this.presenter, obj);
                return;
            case 8:
                StartupPresenterImpl.invokeFunction((l_2) this.presenter, obj);
                return;
            default:
                StartupPresenterImpl.reportUpdateError((StartupPresenterImpl) this.presenter, (Throwable) obj);
                return;
        }
    }
}
