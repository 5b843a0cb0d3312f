package m1

// Stand-in for WorkManager's WorkSpec as the delayed-work tracker sees it (shrunk): the work id a.
class m_2(@JvmField val a: String)
