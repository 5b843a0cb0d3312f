package androidx.core.view

// Stand-in for ContentInfoCompat built on a platform wrapper (its constructor is private in the
// served class): holds that wrapper.
class f_2(val compat: Any)
