package Z5

// Stand-in for a kotlinx.coroutines dispatched task (internal): the value it resumes with.
class e_2<T>(@JvmField val value: T)
