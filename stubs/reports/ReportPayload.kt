package reports

// Stand-in for datatransport's client metrics report (not served): the bytes it encodes to.
class ReportPayload(val bytes: ByteArray)
