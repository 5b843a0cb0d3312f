// Stand-in for a WorkManager constraint tracker (shrunk): its current value (e).
package k1;

public final class f_2<T> {
    public T e;
}
