/*
 * Uploads stored API request records as tracing events and removes what was sent. sendApiLogs
 * reads all records from the Room database, turns each into an API tracing DTO and merges
 * successful requests to four pages into one event per page. It splits the events into numbered
 * requests of at most twenty, sends each through Drive2Api and passes the returned ids to
 * deleteParts. Local counters captured by the stream's lambdas collect diagnostics, which are
 * reported to analytics when the subscription ends.
 */
package com.cysaria.domain.logic.impl

import analytics.AnalyticsEventLogger
import android.net.Uri
import android.os.Build
import com.cysaria.domain.api.dto.request.TracingContentDto
import com.cysaria.domain.api.dto.request.TracingRecordDto
import com.cysaria.domain.api.dto.request.TracingRequestDto
import com.cysaria.domain.api.exception.ApiHttpException
import com.cysaria.domain.api.exception.NetworkRequestException
import com.cysaria.domain.api.retrofit.Drive2Api
import com.cysaria.domain.logic.LoggingLogic
import com.cysaria.v3.database.room.DriveDatabase
import dates.DateFormats
import entities.ApiRecordEntity
import logging.Logger
import org.joda.time.DateTime
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LoggingLogicImpl(
    val api: Drive2Api,
    val database: DriveDatabase,
    val analytics: AnalyticsEventLogger
) : LoggingLogic {

    companion object {
        /**
         * Each chunk of events becomes one request. For example, 45 events give chunks of 20, 20
         * and 5 with indices 0, 1 and 2.
         */
        private const val MAX_EVENTS_COUNT = 20
    }

    private fun createRecordDto(content: TracingContentDto): TracingRecordDto {
        return TracingRecordDto(
            getSeverity(content),
            "Android",
            Build.VERSION.RELEASE,
            "1.18.917",
            content
        )
    }

    /**
     * API tracing DTOs get severity 5 and every other content type gets 4.
     */
    private fun getSeverity(content: TracingContentDto): Int {
        return when (content) {
            is TracingContentDto.TracingApiDto -> 5
            else -> 4
        }
    }

    /**
     * An HTTP 413 is turned into a normal emission of every event id in the request, so oversized
     * events are deleted and not retried. Any other error is passed on.
     */
    private fun sendTraceEvent(dto: TracingRequestDto): Observable<List<String>> =
        api.sendTraceLogs(dto).onErrorResumeNext { error ->
            if (error is ApiHttpException && error.code == 413) {
                // event is too big; remove this event
                Observable.just(dto.events.map { it.content.id })
            } else {
                Observable.error(error)
            }
        }

    private fun tracingApiContentDto(record: ApiRecordEntity): TracingContentDto {
        // Any code other than 200, for example 204, is flagged as an error.
        val hasError = record.httpCode != 200
        // A URL without a path gives an empty string, so the DTO always gets a non-null path.
        val urlPath = Uri.parse(record.url).path ?: ""
        return TracingContentDto.TracingApiDto(
            record.requestId,
            urlPath,
            record.type,
            record.hasCookies,
            record.tookMs,
            httpCode = record.httpCode,
            exceptionMessage = record.exMsg,
            hasError = hasError,
            dateSeconds = record.dateSeconds
        )
    }

    override fun sendApiLogs(): Observable<Long> {
        // The counters start at -1 and stay there if a step is never reached, so the analytics
        // event shows how far the run got.
        var callAt = ""
        var startCount: Int = -1
        var baseCount: Int = -1
        var partsCount: Int = -1
        var resultSuccessCount: Int = -1
        var resultCount: Int = -1
        var errorAt: Int = -1
        var errorCode = ""

        return Observable
            .defer {
                // Inside defer, the database reads and the timestamp happen at subscription time
                // on the io scheduler, not when the Observable is built.
                callAt = DateFormats.EXTENDED_DATE_TIME.format(DateTime())

                startCount = database.apiRecordDao.count()

                val list = database.apiRecordDao.getAll()
                    .map { tracingApiContentDto(it) }
                baseCount = list.size

                val (apiContents, contentDtos) = list
                    .partition { it is TracingContentDto.TracingApiDto }
                val result = contentDtos.toMutableList()
                val apiDtos = apiContents.map { it as TracingContentDto.TracingApiDto }

                // successful requests of these pages are sent as one event per page
                val (updateDtos, afterUpdate) = apiDtos.partition { it.isSuccessRequestOf("update.cshtml") }
                // The partitions are chained, so a record lands in at most one page group. Records
                // matching none are added to the result unchanged.
                val (contactsDtos, afterContacts) = afterUpdate.partition { it.isSuccessRequestOf("contacts.cshtml") }
                val (messagesDtos, afterMessages) = afterContacts.partition { it.isSuccessRequestOf("messages.cshtml") }
                val (menuDtos, restDtos) = afterMessages.partition { it.isSuccessRequestOf("menu.cshtml") }
                result.addAll(restDtos)

                // Three matching update.cshtml records become one copy of the first, with count 3
                // and all three request ids.
                updateDtos.firstOrNull()
                    ?.copy(count = updateDtos.size, requestIds = updateDtos.map { it.requestId })
                    ?.let { result.add(it) }
                contactsDtos.firstOrNull()
                    ?.copy(count = contactsDtos.size, requestIds = contactsDtos.map { it.requestId })
                    ?.let { result.add(it) }
                messagesDtos.firstOrNull()
                    ?.copy(count = messagesDtos.size, requestIds = messagesDtos.map { it.requestId })
                    ?.let { result.add(it) }
                menuDtos.firstOrNull()
                    ?.copy(count = menuDtos.size, requestIds = menuDtos.map { it.requestId })
                    ?.let { result.add(it) }

                val requests = result.toList()
                    .map { createRecordDto(it) }
                    .chunked(MAX_EVENTS_COUNT)
                    .mapIndexed { index, chunk ->
                        TracingRequestDto(chunk, index)
                    }
                partsCount = requests.size
                // Nothing is sent when there are no records, because the stream completes without
                // emitting.
                Observable.from(requests)
            }
            .filter { it.events.isNotEmpty() }
            .flatMap { dto ->
                sendTraceEvent(dto)
                    .doOnError {
                        // This records the index of the failing chunk. The error still ends the
                        // stream, but parts deleted before it stay deleted.
                        errorAt = dto.index
                        errorCode = if (it is NetworkRequestException) it.code.toString() else "unknown"
                    }
            }
            .doOnNext {
                // The ids returned by the API, or all ids after a 413, are deleted so the same
                // records are not uploaded again.
                database.apiRecordDao.deleteParts(it)
            }
            .map { it.isNotEmpty() }
            .countLong()
            .doOnNext {
                // countLong counts each part whose send emitted, whatever the mapped boolean is.
                resultSuccessCount = it.toInt()
                // Reading the count after deletion shows how many records remain for the next run.
                resultCount = database.apiRecordDao.count()
            }
            .doOnUnsubscribe {
                // вызовется при ошибке, а также в случае, если ошибки не было, и коллбеки onError не случилось
                val event = hashMapOf<String, String>(
                    "callAt" to callAt,
                    "startCount" to startCount.toString(),
                    "baseCount" to baseCount.toString(),
                    "partsCount" to partsCount.toString(),
                    "resultCount" to resultCount.toString(),
                    "resultSuccessParts" to resultSuccessCount.toString(),
                    "errorAt" to errorAt.toString(),
                    "errorCode" to errorCode
                )
                Logger.log("event params: $event")
                // The map is flattened into alternating key and value arguments for logEvent.
                analytics.logEvent("LoggingDebug", *event.toList().toTypedArray())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
