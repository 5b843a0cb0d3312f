/*
 * Pairs a record type with whether it is the selected one, for a selectable list.
 */
package com.cysaria.v3.ui.post.info

import com.cysaria.domain.api.dto.response.RecordType

data class RecordTypeListItem(
    val recordType: RecordType,
    val isSelected: Boolean
    )
