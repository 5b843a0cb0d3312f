package com.cysaria.domain.api.dto.response

/**
 * A kind of car-journal record (repair, trip ...), named by id in posts; [allowFeedback] tells
 * whether such a post may carry feedback on a company.
 */
data class RecordType(val id: Int, val name: String, val allowFeedback: Boolean = false)

/**
 * A group of record types, listing their ids in display order.
 */
data class RecordTypeGroup(val name: String, val items: List<Int>)
