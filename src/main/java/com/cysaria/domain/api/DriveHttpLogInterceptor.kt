/*
 * An OkHttp interceptor that writes request and response lines, headers and bodies to a logger
 * according to a Level, and fills an ApiRecordBuilder for each call. intercept builds the record
 * from the request, logs the request side, times chain.proceed, then adds the status, cookie flag
 * and request id, and can read the response body into the record. Both the success path and the
 * failure path pass the built record to saveRecord. saveRecord drops records with an empty request
 * id or an excluded URL and otherwise hands them to the optional HistoryLogger. When the level is
 * NONE and there is no HistoryLogger, the call passes straight through.
 */
package com.cysaria.domain.api

import entities.ApiRecordEntity
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import okio.GzipSource
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import records.ApiRecordBuilder
import retrofit2.HttpException
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale

/**
 * The level is turned into three flags at construction. The separate logResponseBody flag only
 * decides whether the response text is stored in the record.
 */
@Suppress("NAME_SHADOWING")
class DriveHttpLogInterceptor(
    private val historyLogger: HistoryLogger? = null,
    private val logger: HttpLoggingInterceptor.Logger = HttpLoggingInterceptor.Logger.DEFAULT,
    private val logResponseBody: Boolean = false,
    level: Level = Level.BODY,
) : Interceptor {

    /**
     * This is the format for eventDateTime: English day and month names, UTC, and a zone name.
     */
    private val formatter: DateTimeFormatter? = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss z")
            .withZoneUTC()
            .withLocale(Locale.US)
    /**
     * The .* is greedy and stops at the last `"&` on a line. So `password="a"&user="b"&x=1` is
     * masked to `password="********"x=1`. A password with no `&` after it is not matched.
     */
    private val regex: Regex = Regex("password=\\\"(.*)\\\"&")
    /**
     * BODY turns on all three flags, HEADERS turns on logAnything and logHeaders, BASIC turns on
     * only logAnything, and NONE turns on none.
     */
    private val logAnything: Boolean = level !== Level.NONE
    private val logBody: Boolean = level === Level.BODY
    private val logHeaders: Boolean = logBody || level === Level.HEADERS

    /**
     * The logging level for HTTP requests and responses.
     */
    enum class Level {
        /** No logs.  */
        NONE,

        /** Logs request and response lines. */
        BASIC,

        /** Logs request and response lines and their respective headers. */
        HEADERS,

        /** Logs request and response lines and their respective headers and bodies (if present). */
        BODY,
    }

    /**
     * Receives the records of the API calls.
     */
    interface HistoryLogger {
        fun log(record: ApiRecordEntity)
    }

    /**
     * A missing Content-Encoding header counts as known. Only values other than identity or gzip,
     * compared case-insensitively, return true.
     */
    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        val contentEncoding: String? = headers["Content-Encoding"]
        return (contentEncoding != null
                && !contentEncoding.equals("identity", ignoreCase = true)
                && !contentEncoding.equals("gzip", ignoreCase = true))

    }

    /**
     * URLs that contain this substring are never handed to the HistoryLogger.
     */
    private fun isInExclusion(uri: String): Boolean {
        return uri.contains("trace.cshtml")
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        // It copies at most 64 bytes into a separate buffer, so the caller's buffer is not
        // consumed. An empty buffer returns true.
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            // Control characters except some whitespaces.
            for (i in 0..15) {
                // The sample ends at 16 code points or when the copied prefix runs out, whichever
                // comes first.
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }

    }

    private fun logRequestBody(requestBody: RequestBody) {
        // The body is written into a fresh buffer, and this buffer is what gets read.
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        var charset: Charset = UTF_8
        val contentType: MediaType? = requestBody.contentType()
        if (contentType != null) {
            // charset(default) falls back to UTF-8 when the content type names no charset.
            charset = contentType.charset(charset)!!
        }
        logger.log("")
        // After the blank separator line, a binary body logs nothing more.
        if (isPlaintext(buffer)) {
            logger.log(removePasswords(buffer.readString(buffer.size, charset)))
        }
    }

    private fun logRequestHeaders(request: Request, requestBody: RequestBody?) {
        // These headers come from the body object and may not be in request.headers. A
        // contentLength of -1 means the length is unknown.
        if (requestBody != null) {
            val contentType = requestBody.contentType()
            if (contentType != null) {
                logger.log("$HEADER_CONTENT_TYPE: $contentType")
            }
        }
        if (requestBody != null) {
            val contentLength = requestBody.contentLength()
            logger.log("$HEADER_CONTENT_LENGTH: $contentLength")
        }
        val headers = request.headers
        var i = 0
        val count = headers.size
        while (i < count) {
            val name = headers.name(i)
            // Skip headers from the request body as they are explicitly logged above.
            if (!HEADER_CONTENT_TYPE.equals(name, ignoreCase = true) && !HEADER_CONTENT_LENGTH.equals(
                    name,
                    ignoreCase = true,
                )
            ) {
                logger.log("$name: ${headers.value(i)}")
            }
            i++
        }
    }

    /**
     * It returns the decoded text, "binary" for non-plaintext bodies, or "" when contentLength is
     * 0. END lines are written only when logBody is set.
     */
    private fun logResponseBody(responseBody: ResponseBody, gzipped: Boolean): String {
        val source = responseBody.source()
        // This loads the whole body into the source's buffer without consuming it, so the caller
        // can still read the response afterwards.
        source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
        var buffer: Buffer = source.buffer
        var gzippedLength: Long? = null
        if (gzipped) {
            gzippedLength = buffer.size
            // A clone is decompressed into a new buffer. The compressed buffer stays untouched,
            // and its size is kept for the END line.
            val gzippedResponseBody = GzipSource(buffer.clone())
            try {
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            } finally {
                gzippedResponseBody.close()
            }
        }
        var charset: Charset = UTF_8
        val contentType = responseBody.contentType()
        if (contentType != null) {
            charset = contentType.charset(charset)!!
        }
        if (!isPlaintext(buffer)) {
            if (logBody) {
                logger.log("\n<-- END HTTP (binary ${buffer.size}-byte body omitted)")
            }

            return "binary"
        }
        var result = ""
        if (responseBody.contentLength() != 0L) {
            // Reading from a clone leaves the buffered body intact. A length of -1 (unknown) is
            // still read here.
            result = buffer.clone().readString(charset)
        }
        if (logBody && result.isNotEmpty()) {
            logger.log("\n$result")
        }
        if (logBody) {
            if (gzipped) {
                logger.log("\n<-- END HTTP (${buffer.size}-byte, $gzippedLength-gzipped-byte body)")
            } else {
                logger.log("\n<-- END HTTP (${buffer.size}-byte body)")
            }
        }
        return result
    }

    private fun logResponseHeaders(headers: Headers) {
        var i = 0
        val count = headers.size
        while (i < count) {
            logger.log("${headers.name(i)}: ${headers.value(i)}")
            i++
        }
    }

    private fun removePasswords(string: String): String {
        return string.replace(regex, "password=\"********\"")
    }

    private fun saveRecord(record: ApiRecordEntity) {
        // Any exception is caught and logged, so saving a record never fails the HTTP call.
        try {
            if (logAnything) logger.log("Saving api record: ${record.requestId}")
            val requestId = record.requestId
            val url = record.url

            if (requestId.isEmpty()) {
                logger.log("Record is failed because of empty RequestId. ")
                return
            }

            if (isInExclusion(url)) {
                logger.log("Record is excluded by Url ($url)")
                return
            }

            historyLogger?.log(record)
        } catch (ex: Exception) {
            logger.log("Saving history failed: ${ex.message}")
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for chains of any other type.
        chain as RealInterceptorChain

        val logAnything = logAnything
        val request = chain.request()
        if (!logAnything && historyLogger == null) {
            return chain.proceed(request)
        }
        val logRecord = ApiRecordBuilder()

        val url = request.url.toString()
        val method = request.method

        logRecord.url = url
        logRecord.method = method
        val requestHeaders = request.headers
        // isAuth is true only when a Cookie header exists and contains ".AMET=".
        logRecord.isAuth = requestHeaders["Cookie"]?.contains(".AMET=") ?: false

        if (logAnything) {
            val requestBody = request.body
            // The connection is null for application interceptors, and then no protocol appears in
            // the line.
            val connection = chain.connection() as RealConnection?
            val protocolName = connection?.protocol()?.name
            var bodySize: Long? = null
            if (requestBody != null) {
                bodySize = requestBody.contentLength()
            }
            // Example: a POST with a 12-byte body over HTTP_2 with logHeaders off logs "--> POST
            // <url> HTTP_2 (12-byte body)". When headers are logged the size is left out, because
            // Content-Length is printed with them.
            logger.log(
                "--> $method $url" + (if (protocolName != null) " $protocolName" else "") +
                        (if (!logHeaders && bodySize != null) " ($bodySize-byte body)" else ""),
            )
        }

        if (logHeaders) {
            val requestBody = request.body
            logRequestHeaders(request, requestBody)
            // The request body is logged only at BODY level, only when a body exists, only when
            // its encoding is known, and only when the content subtype contains "json".
            val logLogBody = logBody && requestBody != null
            if (!logLogBody) {
                logger.log("--> END $method")
            } else if (bodyHasUnknownEncoding(request.headers)) {
                logger.log("--> END $method (encoded body omitted)")
            } else {
                val contentType = requestBody.contentType()
                if (contentType != null && contentType.subtype.contains("json")) {
                    logRequestBody(requestBody)
                } else {
                    logger.log("request body is not a json")
                }
                logger.log("--> END $method (" + requestBody.contentLength() + "-byte body)")
            }
        }


        // Timing starts after the request is logged, so elapsedTimeMs covers only chain.proceed
        // and the code after it.
        val startTime = DateTime()
        val startTimeMs: Long = startTime.millis
        logRecord.eventDateTime = (formatter?.print(startTime) ?: ISODateTimeFormat.dateTime().print(startTime))
        // This is seconds with a fraction. For example, 1500 ms gives 1.5.
        logRecord.eventTimeStamp = startTimeMs.toDouble() / 1000

        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // On failure the record gets the elapsed time, the exception's simple class name and
            // its message. The status code is set only for a retrofit HttpException. The record is
            // saved and then the same exception is rethrown.
            if (logAnything) logger.log("<-- HTTP FAILED: $e")
            val endTimeMs: Long = DateTime().millis
            logRecord.elapsedTimeMs = (endTimeMs - startTimeMs)
            logRecord.errorType = e.javaClass.simpleName
            if (e is HttpException) logRecord.resultStatusCode = e.code()
            logRecord.errorMessage = e.localizedMessage

            saveRecord(logRecord.build())
            throw e
        }

        val endTimeMs: Long = DateTime().millis
        val tookMs = endTimeMs - startTimeMs
        logRecord.elapsedTimeMs = tookMs
        logRecord.resultStatusCode = response.code
        // This is true if any Set-Cookie header contains ".AMET=".
        logRecord.containsResultCookie = response.headers("Set-Cookie").any { it.contains(".AMET=") }
        // When the X-Request-Id header is absent, header() returns null.
        logRecord.requestId = response.header("X-Request-Id")

        if (logAnything) {
            val responseBody = response.body
            val contentLength = responseBody!!.contentLength()
            // Example: code 200, message "OK", 35 ms, contentLength 120, logHeaders off gives "<--
            // 200 OK <url> ( 35ms, 120-byte body)". A contentLength of -1 is shown as
            // unknown-length.
            val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
            logger.log(
                "<-- ${response.code}${
                    if (response.message.isEmpty()) "" else ' '.toString() + response
                        .message
                } ${response.request.url} ( ${tookMs}ms${if (!logHeaders) ", $bodySize body" else ""})",
            )
        }

        if (logHeaders) {
            logResponseHeaders(response.headers)
        }

        // When a HistoryLogger is set and logResponseBody is true, the body is read at any level.
        // The text is stored in the record, and it is also written to the logger only if logBody
        // is set.
        if (historyLogger != null && logResponseBody) {
            val isGzipEncoded = "gzip".equals(response.header("Content-Encoding"), ignoreCase = true)
            response.body?.let {
                logRecord.resultContent = logResponseBody(it, isGzipEncoded)
            }
        } else if (logBody) {
            val isGzipEncoded = "gzip".equals(response.header("Content-Encoding"), ignoreCase = true)
            val responseBody = response.body
            responseBody?.let {
                logResponseBody(it, isGzipEncoded)
            }
        }

        // Records are built and saved only when a HistoryLogger exists, and saveRecord can still
        // drop them.
        if (historyLogger != null) {
            saveRecord(logRecord.build())
        }
        return response
    }

    companion object {
        /**
         * The charset used when a body's content type names none.
         */
        private val UTF_8 = Charset.forName("UTF-8")
        const val HEADER_CONTENT_LENGTH = "Content-Length"
        const val HEADER_CONTENT_TYPE = "Content-Type"
    }
}
