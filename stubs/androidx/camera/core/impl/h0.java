// Stand-in for a CameraX internal (shrunk) told a session config.
package androidx.camera.core.impl;

public interface h0 {
    void a(j0_2 config);
}
