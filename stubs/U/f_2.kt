package U

// Stand-in for a shrunk keyed collection of Firebase's registry.
class f_2 : HashMap<Any?, Any?>()
