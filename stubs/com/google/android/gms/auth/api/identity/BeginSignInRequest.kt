// Stand-in for Google sign-in's request (play-services-auth, not served here): a parcelable with
// the server client id.
package com.google.android.gms.auth.api.identity

import android.os.Parcel
import android.os.Parcelable

class BeginSignInRequest(val serverClientId: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serverClientId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BeginSignInRequest> {
        override fun createFromParcel(source: Parcel) = BeginSignInRequest(source.readString())
        override fun newArray(size: Int) = arrayOfNulls<BeginSignInRequest>(size)
    }
}
