package com.google.firebase.crashlytics.internal.common

import r4.l_2
import u4.u0_2
import x3.m_2

// Stand-in for Crashlytics' controller accessor (not served) that logs the app-exception analytics
// events before reports are sent at a crash: the stand-in keeps no such events, so the step is
// settled at once.
object a_2 {
    @JvmStatic
    fun a(core: l_2.Core): m_2 = u0_2.j(null)

    /** Logs a breadcrumb line; with the flag the line is also sent at once. The stand-in keeps no log. */
    fun c(message: String, sendNow: Boolean) = Unit
}
