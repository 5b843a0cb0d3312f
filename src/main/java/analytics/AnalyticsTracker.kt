package analytics

import android.net.Uri
import tracking.EventTracker

/**
 * The app's analytics: named events of the screens and jobs, sent to [eventLogger]. [mainUrl] is
 * the site's main page and [trackSubpages] tells whether pages under it are told apart.
 */
class AnalyticsTracker(
    val eventLogger: EventTracker,
    val trackSubpages: Boolean,
    val mainUrl: String,
) {

    /** A WebView start-up failure; null when the cause is not worth sending. */
    fun reportError(error: Throwable?) {
        eventLogger.logEvent("webview_init_error", "error" to error?.javaClass?.name)
    }

    fun trackPostPublishError(code: Int, type: Int, photosCount: Int) {
        eventLogger.logEvent(
            "post_publish_error",
            "code" to code.toString(),
            "type" to typeToName(type),
            "photos_count" to photosCount.toString(),
        )
    }

    fun trackSnapPublished(withComment: Boolean) {
        eventLogger.logEvent("snap_published", "with_comment" to withComment.toString())
    }

    fun logPostStarted(type: String) {
        eventLogger.logEvent("post_started", "type" to type)
    }

    fun logPostInputStart(postType: Int) {
        eventLogger.logEvent("post_input_start", "type" to typeToName(postType))
    }

    fun logImageAttach(postType: Int, action: String, withText: Boolean) {
        eventLogger.logEvent(
            "post_image_attach",
            "type" to typeToName(postType),
            "action" to action,
            "with_text" to withText.toString(),
        )
    }

    /**
     * A tracking link (host "track"): its "event" parameter names the event and the other query
     * parameters go with it. A link without an event name logs nothing.
     */
    fun trackUrl(url: String) {
        val uri = Uri.parse(url)
        val name = uri.getQueryParameter("event")
        if (name.isNullOrBlank()) return
        val params = uri.queryParameterNames.filter { it != "event" }
            .map { it to uri.getQueryParameter(it) }
        eventLogger.logEvent(name, *params.toTypedArray())
    }

    companion object {
        /** The name of a post type: 0 blog post, 1 car-journal post, 2 snap. */
        @JvmStatic
        fun typeToName(type: Int): String = when (type) {
            0 -> "post"
            1 -> "car_post"
            2 -> "snap"
            else -> "unknown"
        }

        /** The name of an item of the "+" sheet; 3 adds a car, the others are post types. */
        @JvmStatic
        fun itemName(type: Int): String = if (type == 3) "car" else typeToName(type)
    }
}

fun AnalyticsTracker.logEvent(name: String, vararg params: Pair<String, String?>) =
    eventLogger.logEvent(name, *params)

fun trackEvent(eventTracker: EventTracker, name: String) = eventTracker.logEvent(name)

@JvmName("trackEventOn")
fun EventTracker.trackEvent(name: String) = logEvent(name)
