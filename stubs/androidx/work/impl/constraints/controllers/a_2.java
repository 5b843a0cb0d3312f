// Stand-in for a WorkManager constraint listener (shrunk): told a tracker's value.
package androidx.work.impl.constraints.controllers;

public interface a_2<T> {
    void a(T value);
}
