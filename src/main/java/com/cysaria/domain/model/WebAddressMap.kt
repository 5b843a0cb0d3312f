/*
 * Maps address type keys to web URLs and resolves lookups in both directions. getTypeByUrl
 * compares URLs only after passing both sides through Uri.parse and back to text, and falls back
 * to MAIN when nothing matches. getUrlByType is a plain key lookup that returns null for a type
 * the map lacks. The companion constants are the type keys used with this map.
 */
package com.cysaria.domain.model

import android.net.Uri

data class WebAddressMap(
    val map: Map<String, String> = emptyMap()
) {
    @AddressType
    fun getTypeByUrl(url: String) : String {
        val uri = Uri.parse(url).toString()
        // find returns the first matching entry in the map's iteration order, so if two types
        // share a URL only one is reported. An empty map always gives MAIN.
        return map.entries.find {
            Uri.parse(it.value).toString() == uri
        }?.key ?: MAIN
    }

    fun getUrlByType(@AddressType type: String): String? {
        return map[type]
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AddressType

    companion object {
        const val MAIN = "main"
        const val ADD_CAR = "addCar"
        const val CARS = "cars"
        const val ORI = "ori"
        const val PAY = "pay"
        const val DASHBOARD = "dashboard"
        const val SUPPORT = "support"
        const val BLACKLIST = "blacklist"
        const val CONFIRM_EMAIL = "confirmEmail"
        const val SET_PHONE = "setPhone"
        const val NOTIFICATIONS = "notifications"
        const val SETTINGS = "settings"
        const val MARKET_OFFER = "createMarketOffer"

        const val FEED = "feed"
        const val SEARCH = "search"
        const val INDEX = "index"
    }
}
