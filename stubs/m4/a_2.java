// Stand-in for Firebase's custom thread factory (shrunk): the priority (d) and strict-mode policy (e)
// its threads run with.
package m4;

import android.os.StrictMode;

public final class a_2 {
    public int d;
    public StrictMode.ThreadPolicy e;
}
