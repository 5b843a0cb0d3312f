package com.cysaria.domain.model

import com.cysaria.domain.api.dto.response.CarDto
import json.JsonKey

/**
 * Cars are read under the "cars" JSON key; the list is empty by default.
 */
data class CarsInfo(
    @JsonKey("cars") val cars: List<CarDto> = listOf(),
)
