package androidx.credentials

// Stand-in for a shrunk credential callback: a reports an error, b a response.
interface e_2 {
    fun a(error: Any?)

    fun b(response: Any?)
}
