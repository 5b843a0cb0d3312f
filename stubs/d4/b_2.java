package d4;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

// Stand-in for a ListenableFuture (shrunk): a future that runs listeners when it is done.
public interface b_2 extends Future<Object> {
    void a(Runnable listener, Executor executor);
}
