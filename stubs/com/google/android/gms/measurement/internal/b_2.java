package com.google.android.gms.measurement.internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

// Stand-in for the measurement service (shrunk, Play services not served): tasks Z that wait for
// the service run by g0(); e0() and d().n() check setup and thread; M() takes a network result.
public abstract class b_2 {
    public List<Runnable> Z;

    public abstract void e0();

    public abstract ThreadCheck d();

    /** Runs the waiting tasks. */
    public void g0() {
        List<Runnable> tasks = Z;
        if (tasks == null) return;
        Z = null;
        for (Runnable task : tasks) task.run();
    }

    public abstract void M(String name, int status, IOException error, byte[] body, Map<Object, Object> headers);

    public interface ThreadCheck {
        void n();
    }
}
