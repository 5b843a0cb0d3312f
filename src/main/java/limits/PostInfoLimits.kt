package limits

/** The site's upper limits of a car post's price and of its mileage in km and in miles. */
data class PostInfoLimits(val priceMax: Int, val kmMax: Int, val mileMax: Int) {
    /** An empty mileage is valid; a given one may not pass the larger, km, limit. */
    fun isMileageValid(mileage: Int?): Boolean = mileage == null || mileage <= kmMax

    fun isPriceValid(price: Int?): Boolean = price == null || price <= priceMax
}
