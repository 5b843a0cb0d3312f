/*
 * Request body that names one chat partner by their numeric id.
 */
package com.cysaria.domain.api.dto.request

data class PartnerIdRequest(val partnerId: Long)
