/*
 * Converts between hex digits and values, and finds which segment holds a byte offset in a
 * SegmentedByteString.
 */
package app.util.codec

import okio.SegmentedByteString

val HEX_DIGITS =
  charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Accepts either letter case. For example, 'b' gives 11 and 'F' gives 15.
 */
fun Char.hexDigitValue(): Int {
  return when (this) {
    in '0'..'9' -> code - '0'.code
    in 'a'..'f' -> code - 'a'.code + 10
    in 'A'..'F' -> code - 'A'.code + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $this")
  }
}

/** Binary-searches the directory for `v + 1`; returns the match, or the insertion point when there is none. */
fun SegmentedByteString.segmentIndex(v: Int): Int {
  val key = v + 1
  var index = 0
  val directory: IntArray = this.directory
  var high = this.segments.size - 1
  while (index <= high) {
    // The shift applies to the sum. For directory [3, 7, 10], v=6 finds key 7 at index 1. v=4 ends
    // with index 1.
    val mid = index + high ushr 1
    val midVal = directory[mid]
    when {
      midVal < key -> index = mid + 1
      midVal > key -> high = mid - 1
      else -> return mid
    }
  }
  return index
}
