package W4

import x3.m_2

// Stand-in for Remote Config's fetch handler (shrunk): its metadata g_3; b() fetches when the cache
// has expired. There is no backend here, so a fetch settles with no new configs.
class i_2(@JvmField val g_3: Metadata) {
    fun b(task: m_2, minimumFetchIntervalSeconds: Long, customHeaders: Map<String, String>): m_2 =
        u4.u0_2.j(null)
}
