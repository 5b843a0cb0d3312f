package app.util

import app.processing.OutputSurface

// Stand-in for CameraX's SurfaceOutput.Event: a request to close the given output.
class SurfaceOutputEvent(val output: OutputSurface)
