package J2

// Stand-in for datatransport's Uploader (shrunk): its event stores c and i.
class i_2(@JvmField val c: Any?, @JvmField val i: Any?)
