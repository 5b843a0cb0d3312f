package com.cysaria.domain.api.dto.request

/**
 * The owner's feedback on a car-journal post: company, "Positive" or "Negative", and the text.
 */
data class FeedbackDto(
    val company: String?,
    @FeedbackKind val kind: String,
    val text: String?,
) {
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.VALUE_PARAMETER)
    annotation class FeedbackKind
}
