package encoding

import java.io.OutputStream
import reports.ReportPayload

// Stand-in for datatransport's report encoder (not served): writes a report's bytes to a stream.
object ReportEncoding {
    fun interface Encoder {
        fun encode(report: ReportPayload, stream: OutputStream)
    }

    @JvmField
    val encoder = Encoder { report, stream -> stream.write(report.bytes) }
}
