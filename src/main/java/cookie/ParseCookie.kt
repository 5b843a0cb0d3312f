package cookie

import cookies.CookieRecord

/**
 * Reads the name and value of a Set-Cookie header ("a=1; Path=/; HttpOnly" gives a, 1 and "a=1");
 * the attributes are dropped. Null when the header has no name=value pair.
 */
fun String.parseCookie(): CookieRecord? {
    val pair = substringBefore(';')
    val separator = pair.indexOf('=')
    if (separator <= 0) return null
    val name = pair.substring(0, separator).trim()
    val value = pair.substring(separator + 1).trim()
    return CookieRecord(name, value, "$name=$value")
}
