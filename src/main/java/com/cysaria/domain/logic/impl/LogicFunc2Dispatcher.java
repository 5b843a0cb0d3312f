/*
 * Forwards two-argument Rx calls to one of three static bodies chosen by kind, passing the fixed
 * BiCallback target ahead of both arguments and returning that body's result.
 */
package com.cysaria.domain.logic.impl;

import chat.BiCallback;

import rx.functions.Func2;

// Shared two-argument Rx callback; kind selects which logic lambda body runs.
public final class LogicFunc2Dispatcher implements Func2 {
    public final int kind;
    public final BiCallback target;

    public LogicFunc2Dispatcher(BiCallback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call(Object first, Object second) {
        // Only 0 and 1 are named; any other kind, such as 2 or -1, runs ChatLogicImpl.c.
        switch(kind) {
            case 1:
                return AuthLogicImpl.e(target, first, second);
            case 0:
                return ChatLogicImpl$getOlderMessages$2.f(target, first, second);
            default:
                return ChatLogicImpl.c(target, first, second);
        }
    }
}
