package M

// Stand-in for CameraX's GL checks (shrunk): d(flag, expected) checks that the renderer state is
// as expected, c(thread) that the caller is on the GL thread.
object i_2 {
    @JvmStatic
    fun d(flag: Boolean, expected: Boolean) {
        check(flag == expected) { "The renderer is not in the expected state" }
    }

    @JvmStatic
    fun c(thread: Thread?) {
        check(thread === Thread.currentThread()) { "Method call must be on the GL thread" }
    }
}
