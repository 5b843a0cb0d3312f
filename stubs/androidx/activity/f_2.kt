package androidx.activity

// Stand-in for ComponentActivity's merged context-available lambda: the callback and its activity.
class f_2(val callback: v_2, val activity: k_2)
