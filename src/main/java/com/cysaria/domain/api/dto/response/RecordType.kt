package com.cysaria.domain.api.dto.response

/**
 * A kind of car-journal record (repair, trip ...), named by id in posts.
 */
data class RecordType(val id: Int, val name: String)

/**
 * A group of record types, listing their ids in display order.
 */
data class RecordTypeGroup(val name: String, val items: List<Int>)
