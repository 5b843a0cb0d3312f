/*
 * Supplies a new, empty StringBuilder on every call, so each thread receives its own instance.
 */
package com.vk.api.sdk.internal

internal object StrBuilderFactory : () -> StringBuilder {
    override fun invoke(): StringBuilder {
        return StringBuilder()
    }
}
