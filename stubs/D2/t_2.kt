package D2

// Stand-in for Firebase components' ComponentContainer (shrunk): gives a registered instance by
// class (a) or by qualified key (d).
interface t_2 {
    fun a(cls: Class<*>): Any?

    fun d(qualified: Any?): Any?
}
