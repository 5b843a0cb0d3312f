/*
 * Maps price changes to limit errors and restarts on each new limits value; null prices are
 * dropped, so nothing is emitted for them.
 */
package com.cysaria.v3.ui.post.info

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import limits.PostInfoLimits as InputLimits

@OptIn(ExperimentalCoroutinesApi::class)
fun PostInfoViewModel.priceInputErrors(): Flow<InputLimitError?> {
    return limits.transformLatest { limits ->
        emitAll(price.filterNotNull().mapLatest { priceInputError(it, limits) })
    }
}

private fun priceInputError(price: Int, limits: InputLimits): InputLimitError? {
    return when {
        // Only a price above the max fails, e.g. 5001 against priceMax 5000; 5000 itself passes.
        price > limits.priceMax -> InputLimitError(limits.priceMax)
        else -> null
    }
}
