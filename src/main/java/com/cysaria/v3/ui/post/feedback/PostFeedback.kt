/*
 * A snapshot of the feedback form; positivity, company and body may be null.
 */
package com.cysaria.v3.ui.post.feedback

data class PostFeedback(
    val isEnabled: Boolean,
    val isPositive: Boolean?,
    val company: String?,
    val body: String?,
)
