package app.transport

import app.runtime.AppUiMode

// Stand-in for the datatransport runtime's TransportImpl (shrunk): a transport bound to its context.
class DayHeaderListener(val transport: Transport) {
    class Transport(val context: AppUiMode)
}
