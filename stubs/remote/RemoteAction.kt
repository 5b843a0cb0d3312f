package remote

// Stand-in for a Play services remote call (shrunk): runs on a client and reports to a task source.
interface RemoteAction {
    fun accept(obj: Any, obj2: Any)
}
