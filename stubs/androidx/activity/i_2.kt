package androidx.activity

// Stand-in for a shrunk activity helper holding a pending runnable c.
interface i_2 {
    var c: Runnable?
}
