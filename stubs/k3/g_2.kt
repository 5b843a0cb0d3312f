package k3

import android.os.Parcel
import android.os.Parcelable

// Stand-in for the Play services parcel helper (not served): c writes a parcelable, with the
// presence flag before it.
object g_2 {
    @JvmStatic
    fun c(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
