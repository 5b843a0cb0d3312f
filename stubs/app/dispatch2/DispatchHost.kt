package app.dispatch2

import java.io.Serializable

// Stand-in for a shrunk activity-result internal: a host whose handler takes a deferred result.
interface DispatchHost {
    val handler: Handler

    interface Handler {
        fun dispatch(code: Int, value: Serializable?)
    }
}
