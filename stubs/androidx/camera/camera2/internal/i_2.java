// Stand-in for CameraX's Camera2CameraImpl (shrunk) as the merged task reaches it: the use case it
// waits on (t0), the attach state (b), the capture control (n) and the steps the task calls.
package androidx.camera.camera2.internal;

import java.util.LinkedHashMap;
import java.util.List;

public class i_2 {
    public Object t0;
    public final AttachState b = new AttachState();
    public final Control n = new Control();

    public static String x(Object useCase) {
        return useCase.getClass().getName() + useCase.hashCode();
    }

    public void I(List<?> useCases) {
    }

    public void u(String message, Throwable error) {
    }

    public void L() {
    }

    public static final class AttachState {
        public final LinkedHashMap<Object, Object> c = new LinkedHashMap<>();

        public boolean m(String useCaseId) {
            return c.containsKey(useCaseId);
        }
    }

    public static final class Control {
        public void b() {
        }
    }
}
