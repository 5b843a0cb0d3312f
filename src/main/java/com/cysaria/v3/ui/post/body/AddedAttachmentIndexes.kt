/*
 * Collects distinct integers from group 1 of every imageTagRegex match in the body.
 */
package com.cysaria.v3.ui.post.body

internal fun PostBodyViewModel.addedAttachmentIndexes(body: String): Set<Int> {
    return imageTagRegex.findAll(body)
        .mapNotNull { it.groups[1]?.value?.toIntOrNull() }
        .toSet()
}
