package platform

/** Whether the store's in-app review can be shown now. */
interface InAppReview {
    fun isAvailable(): Boolean
}
