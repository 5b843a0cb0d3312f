package app.attach

/** What changed in an attached image's row: its [position] and whether it [isAdded]. */
data class ItemPayload(val position: Int, val isAdded: Boolean)
