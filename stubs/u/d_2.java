// Stand-in for a camera2 capture callback (shrunk): its result listeners (b).
package u;

import java.util.HashSet;

public final class d_2 {
    public final HashSet<e_2> b = new HashSet<>();
}
