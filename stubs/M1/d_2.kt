package M1

import com.bumptech.glide.load.DataSource

// Stand-in for Glide's TransitionFactory (shrunk): the transition for a resource from a source.
interface d_2 {
    fun i(source: DataSource): c_2
}
