/*
 * Routes Rx callbacks to static lambda bodies in Drive2LogicImpl, LoggingLogicImpl,
 * PublishLogicImpl and UpdateLogicImpl through a single class. An instance fixes a ChatSession
 * target and an int kind at construction, and whichever interface method is invoked switches on
 * kind and forwards the target plus the incoming argument to the chosen body. apply serves the
 * Function side and returns the body's result, while call serves the Action1 side. Each kind from
 * 0 to 25 is listed in exactly one of the two switches.
 */
package com.cysaria.domain.logic.impl;

import chat.ChatSession;

import rx.functions.Action1;
import java.util.function.Function;

// Shared Rx callback; kind selects which logic lambda body runs.
public final class LogicActionDispatcher implements Action1, Function {
    /**
     * The kind must match the interface the instance is used through: an apply-side kind passed to
     * call, or the reverse, does not fail but runs that switch's default body.
     */
    public final int kind;
    public final ChatSession target;

    public LogicActionDispatcher(ChatSession target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object argument) {
        // Kinds 0, 1, 4, 13, 15 to 18, 21 and 22 are listed only in call, so through apply they,
        // like 26 or any negative value, end in the default; kind 0, for example, runs
        // Drive2LogicImpl.e via call but PublishLogicImpl.m via apply.
        switch (kind) {
            case 2:
                return Drive2LogicImpl.l(target, argument);
            case 3:
                return Drive2LogicImpl.j(target, argument);
            case 5:
                return Drive2LogicImpl.b(target, argument);
            case 6:
                return Drive2LogicImpl.h(target, argument);
            case 7:
                return Drive2LogicImpl.f(target, argument);
            case 8:
                return Drive2LogicImpl.i(target, argument);
            case 9:
                return Drive2LogicImpl.k(target, argument);
            case 10:
                return LoggingLogicImpl.d(target, argument);
            case 11:
                return LoggingLogicImpl.g(target, argument);
            case 12:
                return LoggingLogicImpl.c(target, argument);
            case 14:
                return LoggingLogicImpl.e(target, argument);
            case 19:
                return PublishLogicImpl.l(target, argument);
            case 20:
                return PublishLogicImpl.k(target, argument);
            case 23:
                return PublishLogicImpl.f(target, argument);
            case 24:
                return PublishLogicImpl.d(target, argument);
            case 25:
                return PublishLogicImpl.i(target, argument);
            default:
                return PublishLogicImpl.m(target, argument);
        }
    }

    @Override
    public void call(Object argument) {
        // The default catches every kind not listed here, including all apply-side ones; kind 7
        // reaches Drive2LogicImpl.f through apply but UpdateLogicImpl.a through call.
        switch (kind) {
            case 0:
                Drive2LogicImpl.e(target, argument);
                break;
            case 1:
                Drive2LogicImpl.d(target, argument);
                break;
            case 4:
                Drive2LogicImpl.c(target, argument);
                break;
            case 13:
                LoggingLogicImpl.a(target, argument);
                break;
            case 15:
                LoggingLogicImpl.f(target, argument);
                break;
            case 16:
                PublishLogicImpl.b(target, argument);
                break;
            case 17:
                PublishLogicImpl.g(target, argument);
                break;
            case 18:
                PublishLogicImpl.h(target, argument);
                break;
            case 21:
                PublishLogicImpl.e(target, argument);
                break;
            case 22:
                PublishLogicImpl.c(target, argument);
                break;
            default:
                UpdateLogicImpl.a(target, argument);
                break;
        }
    }
}
