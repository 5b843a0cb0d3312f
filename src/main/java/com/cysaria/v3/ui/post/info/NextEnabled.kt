/*
 * Next is enabled only when a mileage is set and neither limit error exists.
 */
package com.cysaria.v3.ui.post.info

fun nextEnabled(
        mileage: Int?, mileageError: InputLimitError?, priceError: InputLimitError?
) = mileage != null && mileageError == null && priceError == null
