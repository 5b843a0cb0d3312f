// Stand-in for Crashlytics' core (shrunk) as the merged task reaches it when it records a
// non-fatal: the controller (g) with its crash handler (n), open session (e()) and report
// coordinator (m).
package r4;

import java.util.concurrent.atomic.AtomicBoolean;

public final class q_2 {
    public Controller g;

    public static final class Controller {
        public CrashHandler n;
        public Coordinator m;
        public String session;

        public String e() {
            return session;
        }
    }

    public static final class CrashHandler {
        public final AtomicBoolean e = new AtomicBoolean(false);
    }

    public interface Coordinator {
        void f(Throwable throwable, Thread thread, String sessionId, String type, long timestampSeconds, boolean fatal);
    }
}
