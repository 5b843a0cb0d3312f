package platform

/** Whether the store's in-app review may be asked for. */
interface InAppReview {
    fun isAvailable(): Boolean
}
