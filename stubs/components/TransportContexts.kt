package components

import priority.PriorityMapping

// Stand-in for datatransport's TransportContext (not served): backend name, priority and extras.
class TransportContexts private constructor(
    val backendName: String?,
    val priority: PriorityMapping?,
    val extras: ByteArray?,
) {
    class Builder {
        private var backendName: String? = null
        var priority: PriorityMapping? = null
        var extras: ByteArray? = null

        fun setBackendName(name: String?) = apply { backendName = name }

        /**
         * Unlike datatransport's builder, this sets no default priority and checks no missing
         * fields.
         */
        fun build() = TransportContexts(backendName, priority, extras)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
