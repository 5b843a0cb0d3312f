package W4

// Stand-in for Remote Config's container of fetched, active and default configs (shrunk).
class f_2(@JvmField val fetched: Map<String, String>, @JvmField val active: Map<String, String>, @JvmField val defaults: Map<String, String>)
