/*
 * Contacts reply; partners is nullable, so callers must handle a missing list.
 */
package com.cysaria.domain.api.dto.response

data class ContactsResponseDto(val partners: List<PartnerDto>?)
