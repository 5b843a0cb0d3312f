/*
 * Supplies the API environment name; the getter always returns the same concatenated constant.
 */
package com.cysaria.domain.api

object Environment {

    val apiEnvironment: String
        get() = productionEnvironment

    private val productionEnvironment: String
        get() = "production" + "business"
}
