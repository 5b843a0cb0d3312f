/*
 * Identifies one publication request by its type and car id so the publish queue can find and
 * compare entries.
 */
package com.cysaria.android

import java.util.Locale

class PublishEntry(typeId: Int, carId: Long) {
    val carId: Long
    val key: String
    val typeId: Int

    init {
        this.typeId = typeId
        this.carId = carId
        // typeId 1 and carId 42 give the key "1_42"; equals and hashCode use only this key, so
        // entries with the same pair are interchangeable.
        val format = String.format(
            Locale.getDefault(),
            "%d_%s",
            typeId,
            carId
        )
        this.key = format
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null || PublishEntry::class.java != obj.javaClass) {
            return false
        }
        return key == (obj as PublishEntry).key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
