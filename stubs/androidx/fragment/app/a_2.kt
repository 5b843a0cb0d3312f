// Stand-in for the fragment library's BackStackRecord (shrunk) as the tab controller drives it: k
// removes, d replaces, c adds (op 1), h commits at once allowing state loss; the served
// FragmentTransaction does the work.
package androidx.fragment.app

class a_2(manager: FragmentManager) {
    private val transaction = manager.beginTransaction()

    fun k(fragment: Fragment) {
        transaction.remove(fragment)
    }

    fun d(containerId: Int, fragment: Fragment, tag: String?) {
        transaction.replace(containerId, fragment, tag)
    }

    @Suppress("UNUSED_PARAMETER")
    fun c(containerId: Int, fragment: Fragment, tag: String?, op: Int) {
        transaction.add(containerId, fragment, tag)
    }

    @Suppress("UNUSED_PARAMETER")
    fun h(allowStateLoss: Boolean, now: Boolean) {
        transaction.commitNowAllowingStateLoss()
    }
}
