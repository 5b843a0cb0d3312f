/*
 * Declares a class holding a list of unknown element type.
 */
package app.net.converter

class ResponseConverters(val responseTypeConverters: List<*>)
