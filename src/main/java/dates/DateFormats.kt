package dates

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * The date formats the app writes. DATE_TIME is ISO 8601, so DateTime.parse reads it back.
 */
object DateFormats {
    @JvmField
    val DATE_TIME = Format(ISODateTimeFormat.dateTime())

    @JvmField
    val EXTENDED_DATE_TIME = Format(DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSS Z"))

    /**
     * The pattern of a post's publish date as the editor first stores it; ISO 8601, so
     * DateTime.parse reads it back.
     */
    const val WEB_FORMAT = "yyyy-MM-dd'T'HH:mm"

    class Format(private val formatter: DateTimeFormatter) {
        fun format(time: DateTime): String = formatter.print(time)
    }
}
