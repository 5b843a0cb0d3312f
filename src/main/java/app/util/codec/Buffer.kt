package app.util.codec

import app.util.codec.Buffer
import okio.Options
import okio.Segment

/**
 * Lowercase ASCII hex digit bytes, so a value from 0 to 15 indexes its digit.
 */
val HEX_DIGIT_BYTES =
  byteArrayOf(
      '0'.code.toByte(), '1'.code.toByte(), '2'.code.toByte(), '3'.code.toByte(), '4'.code.toByte(),
      '5'.code.toByte(), '6'.code.toByte(), '7'.code.toByte(), '8'.code.toByte(), '9'.code.toByte(),
      'a'.code.toByte(), 'b'.code.toByte(), 'c'.code.toByte(), 'd'.code.toByte(), 'e'.code.toByte(),
      'f'.code.toByte()
  )

  /** Reads a line of [byteCount] bytes, dropping a trailing '\r', and skips the line break. */
fun Buffer.readUtf8Line(byteCount: Long): String {
    // byteCount is where the '\n' sits, so a '\r' just before it belongs to the line break and is
    // left out of the string.
    return if (byteCount > 0 && getByte(byteCount - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result: String = readString(byteCount - 1, Charsets.UTF_8)
        // Skips the '\r' at byteCount - 1 and the '\n' at byteCount.
        skip(2)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result: String = readString(byteCount, Charsets.UTF_8)
        skip(1) // '\n'.
        result
    }
}

  /**
   * Matches buffered bytes against options.trie without consuming them. Returns the option index,
   * -1 for no match, or -2 when selectTruncated is set and the bytes ran out first.
   */
  fun Buffer.selectOption(options: Options, selectTruncated: Boolean): Int {
    // An empty buffer cannot match anything.
    val bufferHead: Segment = head ?: return if (selectTruncated) -2 else -1

    var bufferSegment: Segment? = bufferHead
    var bufferPos: Int = bufferHead.pos
    var bufferLimit: Int = bufferHead.limit
    var bufferData: ByteArray = bufferHead.data

    var stackPos = 0
    var possiblePrefixMatch = -1

    search@ while (true) {
      // Each node starts with a scan length (stored negative) or a choice count, then the option
      // matched so far, or -1.
      val stackValue: Int = options.trie[stackPos++]
      val prefixMatch: Int = options.trie[stackPos++]
      if (prefixMatch != -1) possiblePrefixMatch = prefixMatch

      if (bufferSegment == null) break

      val nextStep: Int
      if (stackValue < 0) {
        // Scan a run of bytes that must all match.
        val scanEnd = stackPos - stackValue

        while (true) {
          val b: Int = bufferData[bufferPos++].toInt() and 0xff
          val scanByte = options.trie[stackPos++]
          if (b != scanByte) {
            return possiblePrefixMatch
          }
          val scanDone = stackPos == scanEnd

          // If we've exhausted this buffer segment, advance to the next one.
          if (bufferPos == bufferLimit) {
            // Segments form a ring, so next is never null; coming back to the head means every
            // byte has been read.
            val s = bufferSegment!!.next!!
            bufferSegment = s
            bufferPos = s.pos
            bufferLimit = s.limit
            bufferData = s.data
            if (bufferSegment === bufferHead) {
              // The source ran out before the run was fully matched.
              if (!scanDone) break@search
              bufferSegment = null // We were holding the last buffer segment; exhausted the source.
            }
          }

          if (scanDone) {
            nextStep = options.trie[stackPos]
            break
          }
        }
      } else {
        // Select one byte among several choices.
        val b: Int = bufferData[bufferPos++].toInt() and 0xff
        // stackValue choice bytes come first, followed by the same number of next-step entries.
        val selectEnd = stackPos + stackValue

        while (true) {
          // If no choice matches, return the previously-found prefix.
          if (stackPos == selectEnd) {
            return possiblePrefixMatch
          }
          if (b == options.trie[stackPos]) {
            // The next step sits stackValue slots after its choice byte.
            nextStep = options.trie[stackPos + stackValue]
            break
          }
          stackPos++
        }

        // If we've exhausted this buffer segment, advance to the next one.
        if (bufferPos == bufferLimit) {
          val s = bufferSegment!!.next!!
          bufferSegment = s
          bufferPos = s.pos
          bufferLimit = s.limit
          bufferData = s.data
          if (bufferSegment === bufferHead) {
            bufferSegment = null // We were holding the last buffer segment; exhausted the source.
          }
        }
      }

      // A non-negative step is a matched option index; a negative step is the negated trie offset
      // of the next node.
      if (nextStep >= 0) return nextStep
      stackPos = -nextStep
    }

    // The input ended partway through a match.
    return if (selectTruncated) -2 else possiblePrefixMatch
  }
