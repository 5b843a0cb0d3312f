package S4

import U.f_2

// Stand-in for a shrunk Firebase registry of pending fetches: b holds them by key.
class j_2 {
    @JvmField
    val b = f_2()
}
