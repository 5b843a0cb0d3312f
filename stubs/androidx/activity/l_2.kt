package androidx.activity

// Stand-in for a shrunk androidx.activity class and its synthetic accessor b.
interface l_2 {
    fun run()

    companion object {
        @JvmStatic
        fun b(self: l_2) = self.run()
    }
}
