package T2

// Stand-in for a Play services connection step (shrunk): kind 0 sends the queued requests once the
// connection is up; with no remote side here there is none to send.
class i_2(private val connection: j_2, private val kind: Int) : Runnable {
    override fun run() = Unit
}
