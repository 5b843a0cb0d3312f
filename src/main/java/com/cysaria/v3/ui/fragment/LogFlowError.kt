/*
 * Logs an error raised by a flow as an error entry.
 */
package com.cysaria.v3.ui.fragment

import logging.Logger

internal inline fun logFlowError(throwable: Throwable) {
    Logger.error(throwable)
}
