// Stand-in for a shrunk futures helper: e(resolver) is the future a CallbackToFutureAdapter resolver
// completes.
package androidx.concurrent.futures;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class l_2 {
    private l_2() {
    }

    @SuppressWarnings("unchecked")
    public static d4.b_2 e(Object resolver) {
        ListenableFuture<Object> future =
                CallbackToFutureAdapter.getFuture((CallbackToFutureAdapter.Resolver<Object>) resolver);
        return new d4.b_2() {
            @Override public void a(Runnable listener, Executor executor) { future.addListener(listener, executor); }
            @Override public boolean cancel(boolean interrupt) { return future.cancel(interrupt); }
            @Override public boolean isCancelled() { return future.isCancelled(); }
            @Override public boolean isDone() { return future.isDone(); }
            @Override public Object get() throws InterruptedException, ExecutionException { return future.get(); }
            @Override public Object get(long timeout, TimeUnit unit)
                    throws InterruptedException, ExecutionException, TimeoutException { return future.get(timeout, unit); }
        };
    }
}
