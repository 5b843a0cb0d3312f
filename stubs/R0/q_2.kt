package R0

import android.view.View

// Stand-in for DefaultItemAnimator's ChangeInfo (shrunk): old holder a, new holder b, and the
// from/to positions c, d (old x, y) and e, f (new x, y).
class q_2(
    @JvmField val a: Holder?,
    @JvmField val b: Holder?,
    @JvmField val c: Int,
    @JvmField val d: Int,
    @JvmField val e: Int,
    @JvmField val f: Int
) {
    /** A view holder: its item view a. */
    class Holder(@JvmField val a: View)
}
