package W4

import java.util.Date

// Stand-in for Remote Config's metadata constants (shrunk): f is "no back-off".
object l_2 {
    @JvmField
    val f = Date(-1L)
}
