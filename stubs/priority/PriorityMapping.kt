package priority

// Stand-in for datatransport's Priority and its PriorityMapping (not served): the stored number is
// the priority's position.
enum class PriorityMapping {
    DEFAULT, VERY_LOW, HIGHEST;

    companion object {
        @JvmStatic
        fun fromInt(value: Int): PriorityMapping =
            values().getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
    }
}
