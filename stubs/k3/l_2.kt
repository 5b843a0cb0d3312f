package k3

import android.os.Parcel

// Stand-in for the Play services sign-in service proxy (not served): d obtains a request parcel,
// f sends it with a transaction code.
interface l_2 {
    fun d(): Parcel

    fun f(parcel: Parcel, code: Int)
}
