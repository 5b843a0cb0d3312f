/*
 * Snapshot of the post info inputs, plus whether the chosen record type allows feedback.
 */
package com.cysaria.v3.ui.post.info

data class PostInfo (
    val mileage: Int?,
    val mileageUnit: String?,
    val price: Int?,
    val priceUnit: String?,
    val publishDate: String,
    val recordTypeId: Int?,
    val isFeedbackAllowed: Boolean
)
