// Stand-in for a shrunk WorkManager class (androidx.work.t_2, no public name) that the merged
// mappers cast results to; only its type is named.
package androidx.work

class t_2
