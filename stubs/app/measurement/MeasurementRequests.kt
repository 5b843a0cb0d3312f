// Stand-ins for the privacy-sandbox measurement requests and the API-level helper that the shrunk
// MeasurementClient names in its own package (the ads-adservices library is not on the class path):
// only what it calls.
package app.measurement

class WebSourceRegistrationRequest

class WebTriggerRegistrationRequest

class DeletionRequest

object MeasurementCompat {
    @JvmStatic
    fun prepareWebSourceRequest() = Unit

    @JvmStatic
    fun prepareWebTriggerRequest() = Unit

    @JvmStatic
    fun prepareDeletionRequest() = Unit
}
