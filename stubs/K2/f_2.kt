package K2

// Stand-in for datatransport's event-store database function (shrunk).
fun interface f_2 {
    fun apply_2(input: Any?): Any
}
