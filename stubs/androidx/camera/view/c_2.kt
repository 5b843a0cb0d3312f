package androidx.camera.view

import app.util.OutputSurfaceRequest

// Stand-in for a shrunk PreviewView listener: its view b, whose implementation u takes the request.
interface c_2 {
    val b: View

    interface View {
        val u: Implementation
    }

    fun interface Implementation {
        fun b(request: OutputSurfaceRequest)
    }
}
