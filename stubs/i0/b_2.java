// Stand-in for a font-request callback (shrunk): told the retrieved typeface.
package i0;

import android.graphics.Typeface;

public abstract class b_2 {
    public abstract void i(Typeface typeface);
}
