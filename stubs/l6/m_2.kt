package l6

import java.util.concurrent.Executor

// Stand-in for CameraX's executor helpers (shrunk): h() runs a command on the calling thread.
object m_2 {
    @JvmStatic
    fun h(): Executor = Executor { it.run() }
}
