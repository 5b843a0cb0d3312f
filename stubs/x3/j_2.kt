package x3

// Stand-in for Play services' continuation completion step (shrunk): d maps the finished task, e is
// the task that receives the mapped value.
class j_2(@JvmField val d: a_2, @JvmField val e: m_2)
