/*
 * Wraps a deferred call as an RxJava Action0: calling it forwards every held Ref box and the
 * logger to LoggingLogicImpl.logSendApiParams, so that method reads and changes the same counters
 * and strings its creator holds.
 */
package com.cysaria.domain.logic.impl

import kotlin.jvm.internal.Ref
import rx.functions.Action0

class LoggingCallAction(val holder: Ref.ObjectRef<String>, val firstCounter: Ref.IntRef, val secondCounter: Ref.IntRef, val thirdCounter: Ref.IntRef, val fourthCounter: Ref.IntRef,
                        val fifthCounter: Ref.IntRef, val sixthCounter: Ref.IntRef, val resultHolder: Ref.ObjectRef<String>, val logger: LoggingLogicImpl): Action0 {
    override fun call() {
        LoggingLogicImpl.logSendApiParams(
            holder,
            firstCounter,
            secondCounter,
            thirdCounter,
            fourthCounter,
            fifthCounter,
            sixthCounter,
            resultHolder,
            logger
        )
    }
}
