/*
 * Currency unit that Gson reads from the JSON keys "id" and "prepCaption". Two units are equal
 * when both code and label match.
 */
package com.cysaria.v3.model

import com.google.gson.annotations.SerializedName

class CurrencyUnit(
    @SerializedName("id")
    val code: String,
    @SerializedName("prepCaption")
    val label: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (CurrencyUnit::class.java != other?.javaClass) return false

        other as CurrencyUnit
        return code == other.code && label == other.label
    }

    override fun hashCode(): Int = 31 * code.hashCode() + label.hashCode()

    /**
     * Returns only the label, so string conversion never shows the code.
     */
    override fun toString(): String = label
}
