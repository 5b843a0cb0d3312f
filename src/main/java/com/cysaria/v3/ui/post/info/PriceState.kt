/*
 * Packs the initial price text, price unit and available units; a null price becomes empty text.
 */
package com.cysaria.v3.ui.post.info

fun priceState(
        initialState: PostInfo,
        priceUnits: List<String>
) = Triple(
        initialState.price?.toString() ?: "", initialState.priceUnit, priceUnits
)
