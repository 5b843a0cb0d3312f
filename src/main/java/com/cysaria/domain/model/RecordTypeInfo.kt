/*
 * Wraps the record types that Gson maps from the JSON field "recordTypes". It is a plain class
 * rather than a data class, so two instances are never equal by content.
 */
package com.cysaria.domain.model

import com.cysaria.domain.api.dto.response.RecordType
import com.google.gson.annotations.SerializedName

class RecordTypeInfo (
    @field:SerializedName("recordTypes")
    val recordTypes: List<RecordType> = emptyList()
)
