// Stand-in for WorkManager's start/stop token (shrunk): only its type is named.
package androidx.work.impl;

public final class k_2 {
}
