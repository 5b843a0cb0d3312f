package u

// Stand-in for CameraX's SynchronizedCaptureSessionBaseImpl (shrunk), as named in its log lines.
open class G_2
