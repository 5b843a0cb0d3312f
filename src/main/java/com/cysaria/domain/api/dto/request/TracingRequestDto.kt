package com.cysaria.domain.api.dto.request

/**
 * One chunk of trace events; index numbers the chunks of one upload from 0.
 */
data class TracingRequestDto(
    val events: List<TracingRecordDto>,
    val index: Int,
)

data class TracingRecordDto(
    val severity: Int,
    val platform: String,
    val osVersion: String,
    val appVersion: String,
    val content: TracingContentDto,
)

sealed class TracingContentDto {
    /** The id the server acknowledges the event by. */
    abstract val id: String

    /** The ids of all the requests merged into this event, or null for a single one. */
    abstract val groupIds: List<String>?

    /**
     * One API call from the request history; count and requestIds are set when several
     * successful calls of one page are merged into this event.
     */
    data class TracingApiDto(
        val requestId: String,
        val url: String,
        val type: String?,
        val hasCookies: Boolean,
        val tookMs: Long,
        val httpCode: Int,
        val exceptionMessage: String?,
        val hasError: Boolean,
        val dateSeconds: Long,
        val count: Int = 1,
        val requestIds: List<String>? = null,
    ) : TracingContentDto() {
        override val id: String get() = requestId
        override val groupIds: List<String>? get() = requestIds

        fun isSuccessRequestOf(page: String): Boolean = !hasError && url.endsWith(page)
    }
}
