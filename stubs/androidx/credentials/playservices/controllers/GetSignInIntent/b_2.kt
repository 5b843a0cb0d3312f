package androidx.credentials.playservices.controllers.GetSignInIntent

// Stand-in for the Play services credential provider's sign-in-intent controller (not served): g
// gives its callback.
interface b_2 {
    fun g(): Any?
}
