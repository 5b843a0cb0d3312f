package R0

// Stand-in for AsyncListDiffer's diff task (shrunk): the differ j, the generation c it was started
// for, the new list e and the commit callback f.
class e_2(@JvmField val j: Any, @JvmField val c: Int, @JvmField val e: List<Any?>?, @JvmField val f: Any?)
