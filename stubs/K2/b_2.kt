package K2

// Stand-in for datatransport's PersistedEvent (shrunk): id a, context b, event c.
class b_2(@JvmField val a: Long, @JvmField val b: D2.j_2, @JvmField val c: Event) {
    /** An event: its name and metadata; c() gives a builder holding both. */
    class Event(@JvmField val name: String, @JvmField val metadata: Map<String, String?>) {
        fun c() = Builder(name, metadata)
    }

    class Builder(private val name: String, metadata: Map<String, String?>) {
        private val metadata = LinkedHashMap(metadata)

        fun a(key: String?, value: String?) = apply { if (key != null) metadata[key] = value }

        fun b() = Event(name, metadata)
    }
}
