package service

import android.os.Parcel

// Stand-in for a Play services service proxy (shrunk): d() obtains a request parcel, f(parcel, code)
// sends it. There is no remote side here, so sending only recycles the parcel.
open class InfoService {
    fun d(): Parcel = Parcel.obtain()

    open fun f(parcel: Parcel, code: Int) {
        parcel.recycle()
    }
}
