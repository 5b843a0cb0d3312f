package K2

// Stand-in for a datatransport event metadata row (shrunk): name a, value b.
class g_2(@JvmField val a: String?, @JvmField val b: String?)
