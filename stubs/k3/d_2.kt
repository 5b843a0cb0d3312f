package k3

// Stand-in for the Play services client connection (not served): t gives the bound service.
interface d_2 {
    fun t(): Any?
}
