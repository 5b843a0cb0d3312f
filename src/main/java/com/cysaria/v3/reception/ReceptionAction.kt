/*
 * Runs one of three small actions picked by kind. Kind 0 sets the presenter's executing-request
 * flag and kind 1 clears it. Any other kind logs that a Beat completed, with the current thread's
 * name.
 */
package com.cysaria.v3.reception

import com.cysaria.utils.BeatFlow as Beat
import logging.Logger
import rx.functions.Action0

class ReceptionAction(val kind: Int, val owner: Any?) : Action0 {
    override fun call() {
        when (kind) {
            0 -> {
                // For kinds 0 and 1, owner must be a ReceptionPresenter, or the cast throws
                // ClassCastException; likewise owner must be a Beat for every other kind.
                val presenter = owner as ReceptionPresenter
                presenter.setExecutingRequest(true)
            }

            1 -> {
                val presenter = owner as ReceptionPresenter
                presenter.setExecutingRequest(false)
            }

            else -> {
                val beat = owner as Beat

                Logger.debug(
                    "Beat `" + beat.name +
                        "`: COMPLETED. " + Thread.currentThread().name
                )
            }
        }
    }
}
