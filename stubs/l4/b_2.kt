package l4

// Stand-in for a Firebase component (shrunk): its factory f.
class b_2(@JvmField val f: d_2)
