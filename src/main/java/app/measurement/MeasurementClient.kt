/*
 * Wraps the platform MeasurementManager's callback calls as suspend functions. registerTrigger,
 * registerSource and fetchApiStatus each suspend until the manager answers through an
 * OutcomeReceiver adapter. That adapter resumes the coroutine with the result or throws the
 * reported error from the suspend point. Passing Runnable::run as the executor runs that delivery
 * directly on whatever thread the manager uses, with no hand-off.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {

    /**
     * Read once at construction. Where the service is unavailable, getSystemService returns null
     * and assigning it to this non-null property throws.
     */
    val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { cont ->
            measurementManager.registerTrigger(
                trigger,
                Runnable::run,
                cont.asOutcomeReceiver(),
            )
        }
    }

    /**
     * inputEvent is passed through unchanged and may be null.
     */
    suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { cont ->
            measurementManager.registerSource(
                attributionSource,
                inputEvent,
                Runnable::run,
                cont.asOutcomeReceiver(),
            )
        }
    }

    suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            // the request is not forwarded to the platform here
            MeasurementCompat.prepareWebSourceRequest()
            throw NullPointerException()
        }
    }

    suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            // the request is not forwarded to the platform here
            MeasurementCompat.prepareWebTriggerRequest()
            throw NullPointerException()
        }
    }

    suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Unit> {
            // the request is not forwarded to the platform here
            MeasurementCompat.prepareDeletionRequest()
            throw NullPointerException()
        }
    }

    /**
     * Resumes with the status integer the manager reports. Cancelling the coroutine only abandons
     * the wait and does not stop the platform call.
     */
    suspend fun fetchApiStatus(): Int = suspendCancellableCoroutine<Int> { cont ->
        measurementManager.getMeasurementApiStatus(
            Runnable::run,
            cont.asOutcomeReceiver(),
        )
    }
}
