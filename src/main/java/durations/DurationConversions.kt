package durations

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/** Converts [value] from one duration unit to another, saturating at the Long range. */
object DurationConversions {
    @JvmStatic
    fun convert(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}
