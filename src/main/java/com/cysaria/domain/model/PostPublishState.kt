/*
 * Tracks a post's publishing progress as a state code plus image upload counts.
 */
package com.cysaria.domain.model

data class PostPublishState(
    val typeId: Int = 0,
    val carId: Long? = null,
    val state: Int = PENDING,
    val imageCount: Int = 0,
    val imageUploaded: Int = 0,
) {
    /**
     * For example, typeId 3 with no car gives "3:".
     */
    val label: String = "$typeId:${carId ?: ""}"


    companion object {
        const val PENDING = 0
        const val PUBLISHING = 1
        const val CANCELED = 2
        const val ERROR = 3
    }
}
