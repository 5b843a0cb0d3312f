package app.callback

import app.processing.OutputSurface

// Stand-in for the surface processors' merged output-event lambda (kind 1 single, 2 dual): a close
// request closes the output.
class OutputSurfaceCallback(val processor: Any, val kind: Int, val output: OutputSurface) {
    fun accept(event: Any?) {
        output.close()
    }
}
