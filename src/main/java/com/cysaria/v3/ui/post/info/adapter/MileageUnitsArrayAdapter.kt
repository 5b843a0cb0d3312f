package com.cysaria.v3.ui.post.info.adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.cysaria.R

/** The mileage units of a car post, listed in the order of [MileageUnit]. */
class MileageUnitsArrayAdapter(context: Context) : ArrayAdapter<String>(
    context, R.layout.spinner_years, MileageUnit.entries.map { context.getString(it.label) }
) {
    /** A mileage unit; [code] is what the site stores. */
    enum class MileageUnit(val code: String, val label: Int) {
        KM("km", R.string.post_info_mileage_km),
        MILE("mi", R.string.post_info_mileage_mi);

        companion object {
            fun fromString(code: String): MileageUnit? = entries.firstOrNull { it.code == code }
        }
    }
}
