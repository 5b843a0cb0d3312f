package platform

import javax.inject.Inject

/** The review may always be asked for; the store decides whether it shows one. */
class DefaultInAppReview @Inject constructor() : InAppReview {
    override fun isAvailable(): Boolean = true
}
