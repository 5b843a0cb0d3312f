package subscribers

import publish.PublishResult

/** A screen told the end of each background publication. */
interface PostPublishResultListener {
    fun onPostPublishResultEvent(event: PublishResult)
}
