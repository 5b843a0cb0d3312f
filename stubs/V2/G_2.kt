package V2

import android.os.Bundle

// Stand-in for Play services' lifecycle fragment state (shrunk): the stage c reached (1 created,
// 2 started, 3 resumed, 4 stopped) and the saved state d.
class G_2(@JvmField val c: Int, @JvmField val d: Bundle?)
