// Stand-in for a shrunk androidx.core.view animator listener (no public name) as the merged animator
// listener calls it: start, end, cancel.
package androidx.core.view

interface T_2 {
    fun a()
    fun b()
    fun c()
}
