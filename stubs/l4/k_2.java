// Stand-in for Firebase components' LazySet (shrunk): providers queued in a until the set b exists.
package l4;

import java.util.Set;

public final class k_2 {
    public Set a;
    public Set b;
}
