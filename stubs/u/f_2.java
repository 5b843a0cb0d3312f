// Stand-ins for camera2 capture internals (shrunk): a control (f_2) with its request sequence (i())
// and callback sets (s0: b, c); a capture callback (d_2) with its listeners (b), each told a result (e_2).
package u;

import android.hardware.camera2.TotalCaptureResult;
import android.util.ArrayMap;
import java.util.HashSet;

public final class f_2 {
    public int sequence;
    public final Callbacks s0 = new Callbacks();

    public int i() {
        return sequence;
    }

    public static final class Callbacks {
        public final HashSet<Object> b = new HashSet<>();
        public final ArrayMap<Object, Object> c = new ArrayMap<>();
    }
}
