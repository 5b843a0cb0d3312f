// Stand-in for a shrunk listener told a key and its list of values.
package t4;

import java.util.List;

public interface g_2 {
    void h(String key, List<?> values);
}
