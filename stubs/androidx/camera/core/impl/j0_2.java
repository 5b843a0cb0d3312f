// Stand-in for a CameraX session config (shrunk): only its type is named.
package androidx.camera.core.impl;

public final class j0_2 {
}
