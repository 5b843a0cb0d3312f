package com.cysaria.android.push

/**
 * The data of a push: its type ("an" comment, "nc"/"ne" notification, "nm" private message, "nbo"
 * business order) and the fields that the notification shows and its tap opens.
 */
data class PushMessage(
    val type: String,
    val author: String? = null,
    val text: String? = null,
    val categoryName: String? = null,
    val orderUrl: String? = null,
    val targetUrl: String? = null,
    val partnerId: String? = null,
) {
    companion object {
        fun from(data: Map<String, String>) = PushMessage(
            data["type"].orEmpty(),
            data["author"],
            data["text"],
            data["categoryName"],
            data["orderUrl"],
            data["targetUrl"],
            data["partnerId"],
        )
    }
}
