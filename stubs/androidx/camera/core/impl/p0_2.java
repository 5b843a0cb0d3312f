// Stand-ins for CameraX internals (shrunk): a use case's attach info (attached e, active f).
package androidx.camera.core.impl;

public final class p0_2 {
    public boolean e;
    public boolean f;
}
