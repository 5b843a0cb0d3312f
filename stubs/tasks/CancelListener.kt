package tasks

// Stand-in for Play services' OnCanceledListener (shrunk).
interface CancelListener {
    fun onCanceled()
}
