package W4

import x3.m_2

// Stand-in for Remote Config's config cache client (shrunk): c is the cached configs task.
class d_2 {
    @JvmField
    var c: m_2? = null
}
