// Stand-in for a camera2 capture-result listener (shrunk): true once it is done.
package u;

import android.hardware.camera2.TotalCaptureResult;

public interface e_2 {
    boolean a(TotalCaptureResult result);
}
