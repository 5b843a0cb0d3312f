/*
 * Routes Rx callbacks to static bodies in ChatLogicImpl and its getOlderMessages helper,
 * UpdateLogicImpl$beatFlow$2, the PublishLogicImpl$startSnapPublishing helpers, AuthLogicImpl,
 * LoggingLogicImpl$sendApiLogs$3 and Drive2LogicImpl. Each instance holds a fixed ChatSession
 * target and int kind, and apply (Function) or call (Action1) switches on kind and passes the
 * target and the argument to one static body. Each kind from 0 to 27 is listed in exactly one of
 * the two switches: 19 on the apply side and 9 on the call side.
 */
package com.cysaria.domain.logic.impl;

import chat.ChatSession;

import rx.functions.Action1;
import java.util.function.Function;

// Shared Rx callback; kind selects which logic lambda body runs.
public final class LogicCallDispatcher implements Function, Action1 {
    /**
     * The target is passed unchanged as the first argument to whichever body runs; the dispatcher
     * itself never reads or alters it.
     */
    public final int kind;
    public final ChatSession target;

    public LogicCallDispatcher(ChatSession target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Function side, which returns the selected body's result. Any unlisted kind, including negatives
     * or kinds meant for call, runs ChatLogicImpl.e instead of failing.
     */
    @Override
    public Object apply(Object argument) {
        switch (kind) {
            case 1:
                return ChatLogicImpl$getOlderMessages$2.b(target, argument);
            case 0:
                return ChatLogicImpl$getOlderMessages$2.c(target, argument);
            case 17:
                return ChatLogicImpl.h(target, argument);
            case 18:
                return ChatLogicImpl.i(target, argument);
            case 26:
                return ChatLogicImpl.m(target, argument);
            case 6:
                return UpdateLogicImpl$beatFlow$2.c(target, argument);
            case 4:
                return PublishLogicImpl$startSnapPublishing$3.b(target, argument);
            case 3:
                return PublishLogicImpl$startSnapPublishing$2.b(target, argument);
            case 9:
                return AuthLogicImpl.b(target, argument);
            case 10:
                return AuthLogicImpl.a(target, argument);
            case 12:
                return AuthLogicImpl.c(target, argument);
            case 22:
                return ChatLogicImpl.l(target, argument);
            case 23:
                return ChatLogicImpl.o(target, argument);
            case 15:
                return ChatLogicImpl.a(target, argument);
            case 20:
                return ChatLogicImpl.n(target, argument);
            case 19:
                return ChatLogicImpl.f(target, argument);
            case 24:
                return ChatLogicImpl.d(target, argument);
            case 13:
                return ChatLogicImpl.s(target, argument);
            // 0x0e is decimal 14, so this label is kind 14 among the decimal ones; the order of
            // the labels carries no meaning because each one matches its value exactly.
            case 0x0e:
                return ChatLogicImpl.r(target, argument);
            default:
                return ChatLogicImpl.e(target, argument);
        }
    }

    @Override
    public void call(Object argument) {
        // Like apply, this switch falls back instead of failing: kinds 0, 1, 3, 4, 6, 9, 10 and
        // the other apply-side values land in Drive2LogicImpl.a here, so kind 9 reaches
        // AuthLogicImpl.b through apply but Drive2LogicImpl.a through call.
        switch (kind) {
            case 27:
                ChatLogicImpl.b(target, argument);
                return;
            case 16:
                ChatLogicImpl.q(target, argument);
                return;
            case 25:
                ChatLogicImpl.g(target, argument);
                return;
            case 21:
                ChatLogicImpl.k(target, argument);
                return;
            case 8:
                UpdateLogicImpl$beatFlow$2.b(target, argument);
                return;
            case 7:
                UpdateLogicImpl$beatFlow$2.f(target, argument);
                return;
            case 5:
                PublishLogicImpl$startSnapPublishing$4.b(target, argument);
                return;
            case 11:
                AuthLogicImpl.d(target, argument);
                return;
            case 2:
                LoggingLogicImpl$sendApiLogs$3.b(target, argument);
                return;
            default:
                Drive2LogicImpl.a(target, argument);
                return;
        }
    }
}
