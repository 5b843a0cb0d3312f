// Stand-in for WorkManager's processor (shrunk) as the merged task reaches it: M(token, reason) stops the
// work the token names. Nothing in the app builds that task kind, so the stand-in only records the stop.
package m1;

import androidx.work.impl.k_2;

public final class b_2 {
    public k_2 stopped;
    public int stopReason;

    public void M(k_2 token, int reason) {
        stopped = token;
        stopReason = reason;
    }
}
