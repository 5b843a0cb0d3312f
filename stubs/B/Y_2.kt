package B

// Stand-in for a shrunk CameraX capture-session step: a() runs it.
fun interface Y_2 {
    fun a()
}
