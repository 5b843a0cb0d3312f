/*
 * Gson reads the "cars" key into this list, which defaults to empty.
 */
package com.cysaria.domain.model

import com.cysaria.domain.api.dto.response.CarDto
import com.google.gson.annotations.SerializedName

data class CarsInfo(
    @SerializedName("cars") val cars: List<CarDto> = listOf(),
)
