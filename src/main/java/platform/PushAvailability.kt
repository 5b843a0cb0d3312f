package platform

/** Whether push messages can reach this device. */
interface PushAvailability {
    fun isAvailable(): Boolean
}
