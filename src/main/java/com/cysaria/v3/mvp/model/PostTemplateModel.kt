/*
 * Immutable data for a post being composed, checked before it is sent. validateSelf gives a pass
 * or fail, and validationFailure maps a failure to one of the INVALID_ codes. Car posts (TYPE_CAR)
 * must also have a car id, a record type and, when feedback is enabled and provided, a
 * satisfaction value, body and company. serverPhotoUrls is the only mutable field, and the upload
 * check compares it with photoUrls.
 */
package com.cysaria.v3.mvp.model

import com.cysaria.domain.api.dto.request.FeedbackDto

data class PostTemplateModel constructor(
        @PostType val type: Int,
        val carId: Long,
        val title: String = "",
        val body: String = "",
        val photoUrls: List<String> = emptyList(),
        val price: Int? = null,
        val currencyCode: String? = null,
        val mileage: Int? = null,
        val mileageCode: String? = null,
        val publishDate: String? = null,
        val recordTypeId: Int? = null,
        val feedbackProvided: Boolean = false,
        val feedbackEnabled: Boolean = false,
        val feedbackSatisfied: Boolean? = null,
        val feedbackBody: String? = "",
        val feedbackCompany: String? = "",
        val targeting: String? = null,
        val isPublic: Boolean = true,
        val isCommentsAllowed: Boolean = true
)
{
    /**
     * Filled in outside the constructor; null means no server URLs have been set yet.
     */
    var serverPhotoUrls : List<String>? = null

    /**
     * Negative only when feedback is enabled, provided and feedbackSatisfied is false; a null
     * satisfaction still gives Positive.
     */
    @get:FeedbackDto.FeedbackKind
    val feedbackKind: String
        get() = if (feedbackEnabled && feedbackProvided && feedbackSatisfied == false) {
            "Negative"
        } else {
            "Positive"
        }

    /**
     * Null when validateSelf passes; otherwise the first failing check in order. For example, a
     * car post with carId 5, body "x" and recordTypeId null goes past the car and body checks,
     * then -1 < 0 gives INVALID_RECORD_TYPE.
     */
    val validationFailure: Int?
        get() {
            return if (this.validateSelf()) {
                null
            } else if (type == TYPE_CAR && carId == CAR_ID_NONE) {
                INVALID_CAR_DETAILS
            } else if (body.isEmpty() && photoUrls.isEmpty()) {
                INVALID_BODY
            } else if ((recordTypeId ?: -1) < 0) {
                INVALID_RECORD_TYPE
            } else if (!feedbackEnabled || !feedbackProvided || (feedbackSatisfied != null && !feedbackBody.isNullOrEmpty() && !feedbackCompany.isNullOrEmpty())) {
                null
            } else {
                INVALID_FEEDBACK
            }
        }

    fun validateSelf(): Boolean {
        // Content counts when there is a body or at least one photo; a missing feedback company
        // clears this flag rather than returning, with the same false result.
        var z = body.isNotEmpty() || photoUrls.isNotEmpty()
        if (type == TYPE_CAR) {
            if (carId == CAR_ID_NONE) return false
            if (recordTypeId == null) return false
            if (feedbackEnabled && feedbackProvided) {
                if (feedbackSatisfied == null) return false
                if (feedbackBody.isNullOrEmpty()) return false
                if (feedbackCompany.isNullOrEmpty()) z = false
            }
        }
        return z
    }

    /**
     * For 3 photoUrls, a server list of ["a", "", "c"] gives false, because every entry must be
     * non-empty and the sizes must match.
     */
    fun isAllImagesUploaded(): Boolean {
        return serverPhotoUrls != null && serverPhotoUrls?.size == photoUrls.size && serverPhotoUrls?.all { !it.isNullOrEmpty() } ?: false
    }

    /**
     * Performs the same check as isAllImagesUploaded.
     */
    fun isAAllImagesUploaded(): Boolean {
        return serverPhotoUrls != null && serverPhotoUrls?.size == photoUrls.size && serverPhotoUrls?.all { !it.isNullOrEmpty() } ?: false
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class PostType

    @Suppress("SpellCheckingInspection", "SpellCheckingInspection", "SpellCheckingInspection", "SpellCheckingInspection", "SpellCheckingInspection", "SpellCheckingInspection", "SpellCheckingInspection", "SpellCheckingInspection", "SpellCheckingInspection", "SpellCheckingInspection", "SpellCheckingInspection", "SpellCheckingInspection")
    companion object {
        /**
         * A car post with this id fails both validateSelf and validationFailure.
         */
        const val CAR_ID_NONE = -1L

        const val TYPE_USER = 0
        const val TYPE_CAR = 1
        const val TYPE_SNAP = 2
        const val TYPE_MARKET = 3
        const val TYPE_ADD_CAR = 4

        /**
         * Values returned by validationFailure, one per failed check.
         */
        const val INVALID_BODY = 0
        const val INVALID_CAR_DETAILS = 1
        const val INVALID_RECORD_TYPE = 2
        const val INVALID_FEEDBACK = 3
    }
}
