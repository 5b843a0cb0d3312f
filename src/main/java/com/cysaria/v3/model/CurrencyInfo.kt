/*
 * Wraps a list of currency units, defaulting to an empty list.
 */
package com.cysaria.v3.model

data class CurrencyInfo(
    val items: List<CurrencyUnit> = emptyList(),
)
