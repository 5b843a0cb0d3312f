package androidx.activity

// Stand-in for a shrunk activity callback that ComponentActivity registers once a context exists.
interface v_2
