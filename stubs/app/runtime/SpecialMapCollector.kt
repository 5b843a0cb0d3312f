package app.runtime

// Stand-in for the datatransport runtime's TransportRuntime (shrunk): the single runtime and its
// uploader. Nothing is sent from here; the uploader keeps the contexts it was asked to upload.
class SpecialMapCollector private constructor() {
    val uploader = Uploader()

    class Uploader {
        val uploaded = mutableListOf<Pair<AppUiMode, Int>>()

        @Synchronized
        fun upload(context: AppUiMode, attempt: Int) {
            uploaded += context to attempt
        }
    }

    companion object {
        private val instance = SpecialMapCollector()

        @JvmStatic
        fun getInstance() = instance
    }
}
