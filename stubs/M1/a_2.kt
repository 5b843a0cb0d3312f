package M1

// Stand-in for Glide's DrawableCrossFadeTransition (shrunk, its duration fixed by the shrinker).
class a_2 : c_2
