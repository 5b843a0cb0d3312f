package sheet

// Stand-in for SideSheetBehavior's private StateSettlingTracker: the behavior that owns it, the
// state it settles to and whether its runnable is posted.
interface SideSheetDragHelper {
    val owner: Any
    val targetState: Int
    var posted: Boolean

    fun continueSettlingToState(state: Int)
}
