/*
 * Gson-mapped list of pictures together with the index of the selected one.
 */
package com.cysaria.v3.model

import com.cysaria.logic.api.model.Image
import com.google.gson.annotations.SerializedName

data class AlbumContent(
    @SerializedName("pictures")
    val pictures: List<Image>,
    @SerializedName("selectedIndex")
    val selectedIndex: Int,
)
