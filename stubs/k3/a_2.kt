package k3

import android.os.Binder

// Stand-in for the Play services sign-in callback binder (not served): it settles the given task
// source; kind 1 is the begin-sign-in result.
class a_2(val completionSource: Any?, val kind: Int) : Binder()
