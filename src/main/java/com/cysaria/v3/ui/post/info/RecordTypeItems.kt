/*
 * Wraps record types as list items, selecting the one whose id equals a non-null currentId.
 */
package com.cysaria.v3.ui.post.info

import com.cysaria.domain.api.dto.response.RecordType

fun List<RecordType>.recordTypeItems(currentId: Int?) = map { RecordTypeListItem(
        it, currentId != null && it.id == currentId
) }
