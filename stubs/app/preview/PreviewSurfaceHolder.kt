package app.preview

import android.util.Size
import app.util.OutputSurfaceRequest

// Stand-in for PreviewView's surface implementation state: the current request, its size and the
// completion of the surface it waits for.
interface PreviewSurfaceHolder {
    var surfaceRequest: OutputSurfaceRequest?
    var resolution: Size?
    var completion: Completion?

    fun interface Completion {
        fun complete()
    }
}
