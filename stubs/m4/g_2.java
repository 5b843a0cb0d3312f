// Stand-in for a settable future of Firebase's executors (shrunk): j sets the value, k the failure.
package m4;

import java.util.concurrent.CompletableFuture;

public final class g_2 extends CompletableFuture<Object> {
    public void j(Object value) {
        complete(value);
    }

    public void k(Throwable failure) {
        completeExceptionally(failure);
    }
}
