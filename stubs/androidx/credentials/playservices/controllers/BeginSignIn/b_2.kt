package androidx.credentials.playservices.controllers.BeginSignIn

// Stand-in for the Play services credential provider's begin-sign-in controller (not served):
// f gives its callback.
interface b_2 {
    fun f(): Any?
}
