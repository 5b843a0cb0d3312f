/*
 * Trims surrounding whitespace from the body; null becomes an empty string.
 */
package com.cysaria.v3.ui.post.body

internal fun normalizeBody(input: String?) = input?.trim()?.toString().orEmpty()
