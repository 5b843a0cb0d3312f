package androidx.work.impl.utils

// Stand-in for a shrunk WorkManager step run on its executor: invoking it gives the step's value.
interface m_2 : () -> Any?
