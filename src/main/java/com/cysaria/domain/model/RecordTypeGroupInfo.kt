/*
 * Wraps the record type groups that Gson maps from the JSON field "groups", with an empty list as
 * the constructor default.
 */
package com.cysaria.domain.model

import com.cysaria.domain.api.dto.response.RecordTypeGroup
import com.google.gson.annotations.SerializedName

data class RecordTypeGroupInfo(
    @field:SerializedName("groups")
    val groups: List<RecordTypeGroup> = emptyList()
)
