// Stand-ins for shrunk camera2 internals (no public names) as DeferredTask names them: a source
// object handed to an executor, and the runnable that runs a task there.
package androidx.camera.camera2.internal

class h

class g_2(private val kind: Int, private val task: Runnable) : Runnable {
    override fun run() = task.run()
}
