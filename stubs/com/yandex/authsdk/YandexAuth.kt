// Stand-in for the Yandex auth SDK 3.x names (only 2.1.0 is served, without them): options, login
// options and the error; sign-in itself answers as a user who cancelled (see WebViewLoginActivity).
package com.yandex.authsdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Parcelable

/** The app's client id, read from the manifest meta-data "com.yandex.auth.CLIENT_ID". */
class YandexAuthOptions : Parcelable {
    val clientId: String

    constructor(context: Context) {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        clientId = info.metaData?.getString(CLIENT_ID_KEY) ?: ""
    }

    constructor(parcel: Parcel) {
        clientId = parcel.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
    }

    override fun describeContents(): Int = 0

    private companion object {
        const val CLIENT_ID_KEY = "com.yandex.auth.CLIENT_ID"
    }
}

class YandexAuthLoginOptions(
    val uid: Long?,
    val loginHint: String?,
    val isForceConfirm: Boolean?,
    val customValues: Map<String, String>?,
    val loginType: Any?,
    val scopes: Collection<String>?,
)

class YandexAuthException(message: String?) : Exception(message)
