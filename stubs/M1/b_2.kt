package M1

// Stand-in for Glide's NoTransition (shrunk): b is the shared no-animation transition.
class b_2 private constructor() : c_2 {
    companion object {
        @JvmField
        val b = b_2()
    }
}
