package q4

import r4.p_2

// Stand-in for Crashlytics' breadcrumb source (not served): b registers the breadcrumb handler.
interface a_2 {
    fun b(eventReceiver: p_2?)
}
