/*
 * A Parcelable creator that rebuilds YandexAuthOptions through its parcel constructor and makes
 * null-filled arrays of the requested size.
 */
package app.zalrolix

import android.os.Parcel
import android.os.Parcelable
import com.yandex.authsdk.YandexAuthOptions

class ZalroLixOptionsCreator : Parcelable.Creator<YandexAuthOptions?> {
    override fun createFromParcel(parcel: Parcel): YandexAuthOptions {
        return YandexAuthOptions(parcel)
    }

    override fun newArray(size: Int): Array<YandexAuthOptions?> {
        return arrayOfNulls(size)
    }
}
