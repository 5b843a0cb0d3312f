// Stand-in for the site's server (stubs/server): a small HTTP server on a loopback port that answers
// the app's API calls, its preloader JSON and the uploaded images from the in-memory SiteState.
// Run on its own with `server.StubServer [port]`; tests start it in-process.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors

class StubServer(port: Int = 0) {
    val state = SiteState()
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val pool = Executors.newFixedThreadPool(4)
    private val faults = ArrayList<Pair<Int, String?>>()
    private val gson = Gson()

    /** host:port of this server. */
    val address: String get() = "${http.address.address.hostAddress}:${http.address.port}"
    val url: String get() = "http://$address/"

    init {
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: RuntimeException) {
                // Malformed JSON or a field of the wrong type.
                send(exchange, 400, envelope(Reply(errorCode = 1004, error = e.toString())))
            } finally {
                exchange.close()
            }
        }
        http.executor = pool
    }

    fun start(): StubServer {
        http.start()
        state.serverUrl = url
        return this
    }

    fun stop() {
        http.stop(0)
        pool.shutdown()
    }

    /** Points the app's settings, its base URLs and its connectivity probe, at this server. */
    fun applySettings() {
        System.setProperty("api.baseUrl", url + API.removePrefix("/"))
        System.setProperty("api.publicUrl", url)
        System.setProperty("api.webUrl", url)
        System.setProperty("api.probe", address)
    }

    /**
     * The next request, or the next to [call] (such as "createPost.cshtml"), is answered with this
     * HTTP status, as a failing proxy in front of the site would.
     */
    fun failNext(status: Int, call: String? = null) {
        synchronized(faults) { faults += status to call }
    }

    private fun handle(exchange: HttpExchange) {
        exchange.responseHeaders.add("X-Request-Id", UUID.randomUUID().toString())
        val path = exchange.requestURI.path
        val fault = synchronized(faults) {
            faults.firstOrNull { it.second == null || path.endsWith("/" + it.second) }?.also { faults -= it }?.first
        }
        when {
            fault != null -> {
                // Retry-After keeps OkHttp from repeating a 408 on its own.
                exchange.responseHeaders.add("Retry-After", "1")
                send(exchange, fault, envelope(Reply(errorCode = fault, error = "Proxy error")))
            }
            path == PRELOADERS -> send(exchange, 200, gson.toJson(mapOf("response" to state.preloaders())).toByteArray())
            path.startsWith("/images/") -> state.image(path.removePrefix("/images/"))
                ?.let { send(exchange, 200, it, "image/jpeg") }
                ?: send(exchange, 404, envelope(Reply(errorCode = 1001, error = "No such image")))
            path.startsWith(API) -> api(exchange, path.removePrefix(API))
            else -> send(exchange, 404, envelope(Reply(errorCode = 1001, error = "Not found")))
        }
    }

    private fun api(exchange: HttpExchange, call: String) {
        val cookies = exchange.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(';') }
            .filter { '=' in it }
            .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
        val bytes = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val parts = if (type.startsWith("multipart/form-data")) multipart(bytes, type.substringAfter("boundary=")) else emptyMap()
        val body = if (parts.isEmpty() && bytes.isNotEmpty()) JsonParser.parseString(String(bytes)).asJsonObject else JsonObject()
        val reply = state.call(call, cookies, body, parts)
        reply.cookies.forEach { exchange.responseHeaders.add("Set-Cookie", it) }
        send(exchange, reply.status, envelope(reply))
    }

    /** The BaseResponse the app unwraps: the payload, or errorCode and error. */
    private fun envelope(reply: Reply): ByteArray = gson.toJson(
        mapOf(
            "response" to reply.payload,
            "errorCode" to reply.errorCode,
            "error" to reply.error?.let { listOf(it) },
            "authUserId" to reply.userId,
        )
    ).toByteArray()

    private fun send(exchange: HttpExchange, status: Int, bytes: ByteArray, type: String = "application/json; charset=utf-8") {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The named parts of a multipart/form-data body. */
    private fun multipart(body: ByteArray, boundary: String): Map<String, Part> {
        val delimiter = "--${boundary.trim('"')}".toByteArray()
        val parts = HashMap<String, Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headersStart = start + delimiter.size + 2
            val next = indexOf(body, delimiter, headersStart)
            val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), headersStart)
            if (next < 0 || headersEnd !in 0 until next) break
            val headers = String(body, headersStart, headersEnd - headersStart).split("\r\n")
            val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) }.orEmpty()
            val name = Regex(";\\s*name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            if (name != null) {
                parts[name] = Part(
                    Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                    headers.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim(),
                    body.copyOfRange(headersEnd + 4, next - 2),
                )
            }
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        for (i in from..data.size - pattern.size) {
            if ((pattern.indices).all { data[i + it] == pattern[it] }) return i
        }
        return -1
    }

    companion object {
        const val API = "/v2.13/"
        const val PRELOADERS = "/assets/placeholders/android/all.json"

        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer(args.firstOrNull()?.toIntOrNull() ?: 8088).start()
            println("Stand-in site server on ${server.url}")
            println("Point the app at it: -Dapi.baseUrl=${server.url}${API.removePrefix("/")} " +
                    "-Dapi.publicUrl=${server.url} -Dapi.webUrl=${server.url} -Dapi.probe=${server.address}")
            server.state.accounts.values.forEach { println("Sign-in token of ${it.name} (user ${it.id}): ${it.loginToken}") }
        }
    }
}
