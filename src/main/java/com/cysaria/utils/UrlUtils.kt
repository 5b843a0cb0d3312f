/*
 * Classifies URL strings into integer type codes and rewrites site URLs. getUrlType is the entry
 * point: it parses the string, sends relative URLs to getPathType, app-scheme URLs to getHostType,
 * and http(s) URLs either to getPathType for main-site hosts or through host, sign-in and share
 * checks, while other schemes map straight to codes. The segment prefix and suffix helpers back
 * the path matching. normalizeUrl, getRelativeUrl and getVideoId are separate transforms, and the
 * object holds no state beyond its shared regexes.
 */
package com.cysaria.utils

import android.net.Uri
import androidx.core.net.toUri
import logging.Logger

object UrlUtils {
    @JvmField
    val httpRegex = Regex("https?")

    @JvmField
    val appSchemeRegex = Regex("motorsite2?")

    @JvmField
    val helpdeskHost = Regex("helpdesk.motorsite.example")

    @JvmField
    val telegramIdRegex = Regex("t\\.me")

    // The site runs under several hosts: pages, sign-in, profiles, message links and the web base.
    @JvmField
    val mainSiteHost = Regex("^(www\\.)?(motorsite|autoportal|autoclub|portal|carclub|motorbook)\\.example$")

    @JvmField
    val testUrlRegex = Regex("[\\d\\w-]*\\.?(www|test.*)\\.motorsite.example.*")

    @JvmStatic
    fun isYandexOauthUrl(url: Uri) =
        url.scheme?.contains(httpRegex) == true && url.host == "oauth.yandex.ru" &&
            url.lastPathSegment == "authorize" && !url.getQueryParameter("client_id").isNullOrEmpty()

    @JvmStatic
    fun isOkShareUrl(url: Uri) =
        url.scheme?.contains(httpRegex) == true &&
            url.host?.matches(Regex("\\w*\\.?\\.ok\\.ru")) == true &&
            url.queryParameterNames.any { it.contains(Regex(".*shareUrl.*")) }

    @JvmStatic
    fun List<String>.startsWithSegments(prefix: List<String>): Boolean =
        prefix.isEmpty() || prefix.size <= size && prefix.withIndex().all { this[it.index] == it.value }

    @JvmStatic
    fun List<String>.endsWithSegments(suffix: List<String>): Boolean =
        suffix.isEmpty() || suffix.size <= size &&
            suffix.asReversed().withIndex().all { this[size - it.index - 1] == it.value }

    @JvmStatic
    fun isVkShareUrl(url: Uri) =
        url.scheme?.contains(httpRegex) == true &&
            url.host?.matches(Regex("\\w*\\.?(vkontakte\\.ru|vk\\.com)")) == true &&
            url.pathSegments.startsWithSegments(listOf("share.php"))

    // A URL with a host is checked by host only; without a host its path is checked instead.
    @JvmStatic
    fun isExternalUrl(url: Uri): Boolean {
        val host = url.host
        return !(if (host != null) host.contains(mainSiteHost) else url.path?.contains(testUrlRegex) == true)
    }

    @JvmStatic
    fun getHostType(url: Uri): Int = when (url.host) {
        "gallery2" -> 5
        "video" -> 1
        "modal" -> 8
        "modal-close" -> 9
        "login" -> 15
        "track" -> 16
        "logout" -> 21
        "form-open" -> 22
        "form-close" -> 23
        "themes" -> 32
        else -> -1
    }

    @JvmStatic
    fun getPathType(url: Uri): Int {
        val path = url.pathSegments
        if (path.isEmpty()) return 14
        // This runs before every other path rule, so "/my/messages/search" gives 33 rather than
        // 10.
        if (path.last() == "search") return 33
        if (path.startsWithSegments(listOf("my", "messages"))) {
            // ["my","messages","42"] gives 10, while exactly ["my","messages"] gives 19.
            return if (path.size > 2) {
                10
            } else {
                19
            }
        }
        // This must come before the general reception branch below, or logout would fall through
        // to 17.
        if (path.startsWithSegments(listOf("reception", "logout.cshtml"))) return 20
        if (path.startsWithSegments(listOf("my", "profile", "social-connect.cshtml")) &&
            url.queryParameterNames.contains("success")
        ) {
            return 3
        }

        val isReception = path.startsWithSegments(listOf("reception"))
        // The first true branch wins, so "/reception?method=vk&socialUserInfo=x" gives 28. The
        // email and apple methods give the same 17 as a plain reception path.
        return when {
            isReception && url.getQueryParameter("method") == "email" ||
                isReception && url.getQueryParameter("method") == "apple" -> 17

            isReception && url.getQueryParameter("method") == "vk" -> 28
            isReception && url.getQueryParameter("method") == "yandex" -> 29
            isReception && url.getQueryParameter("method") == "google" -> 31
            isReception && url.queryParameterNames.contains("socialUserInfo") -> 26
            isReception -> 17
            !isReception && path.startsWithSegments(listOf("signup")) -> 18
            // "communities" anywhere in the path rules out 11. For example,
            // ["communities","x","blog","add"] matches no later suffix and ends at 14.
            !path.contains("communities") && path.endsWithSegments(listOf("blog", "add")) -> 11
            path.endsWithSegments(listOf("logbook", "add")) -> 12
            path.endsWithSegments(listOf("s", "add")) -> 13
            else -> 14
        }
    }

    /**
     * Returns a numeric URL type code; -1 when the URL is empty or not recognized.
     */
    @JvmStatic
    fun getUrlType(url: String?): Int {
        var type = -1
        if (!url.isNullOrEmpty()) {
            val u = url.toUri()
            val scheme = u.scheme
            // Relative URIs have no scheme, so they are handled before any scheme test.
            type = when {
                u.isRelative -> getPathType(u)
                scheme?.contains(appSchemeRegex) == true -> getHostType(u)
                scheme?.contains(httpRegex) == true -> when {
                    // Main-site hosts are checked first, so none of the sign-in or share checks
                    // below ever sees them.
                    u.host?.contains(mainSiteHost) == true -> getPathType(u)
                    u.host?.matches(helpdeskHost) == true -> 14
                    u.host?.matches(telegramIdRegex) == true -> 27
                    isYandexOauthUrl(u) -> 29
                    u.scheme?.contains("https?".toRegex()) == true && u.host == "passport.yandex.ru" &&
                        u.pathSegments.contains("auth") &&
                        u.getQueryParameter("retpath")?.toUri()?.let { isYandexOauthUrl(it) } == true -> 29

                    u.scheme?.contains("https?".toRegex()) == true &&
                        u.host == "appleid.apple.com" && u.lastPathSegment == "authorize" &&
                        u.getQueryParameter("client_id")?.contains("YOUR_APPLE_CLIENT_ID") == true -> 30

                    u.scheme?.contains("https?".toRegex()) == true &&
                        u.host == "accounts.google.com" && u.lastPathSegment == "auth" &&
                        !u.getQueryParameter("client_id").isNullOrEmpty() -> 31

                    u.scheme?.contains("https?".toRegex()) == true && u.host == "oauth.vk.com" &&
                        u.lastPathSegment == "authorize" && u.getQueryParameter("client_id") == "YOUR_VK_APP_ID" -> 28

                    u.scheme?.contains("https?".toRegex()) == true && u.host == "id.vk.com" &&
                        u.lastPathSegment == "auth" && u.getQueryParameter("app_id") == "YOUR_VK_APP_ID" -> 28

                    // Unlike the branches above, this one does not check the scheme.
                    u.host == "login.vk.com" &&
                        u.getQueryParameter("_origin")?.contains(
                            "oauth.vk.com",
                        ) == true -> 28

                    isVkShareUrl(u) -> 2
                    isOkShareUrl(u) -> 2
                    // A host that contains mainSiteHost was already caught above, so -1 is reached
                    // only when the host is null and the path matches testUrlRegex.
                    isExternalUrl(u) -> 0
                    else -> -1
                }

                u.scheme == "mailto" -> 7
                u.scheme == "tel" -> 6
                u.scheme == "tg" && u.host == "share" -> 2
                u.scheme == "tg" -> 27
                u.scheme == "viber" -> 2
                u.scheme == "whatsapp" -> 2
                u.scheme == "intent" -> 25
                // A null scheme and any unlisted scheme both give 24.
                u.scheme == null -> 24
                else -> 24
            }
        }

        // Runs for every call, including null or empty input, which logs -1.
        Logger.root.debug("getUrlType $url, type: $type")

        return type
    }

    @JvmStatic
    fun normalizeUrl(suffix: String): String {
        val url = suffix.toUri()
        val scheme = url.scheme
        val host = url.host
        return when {
            // Only absolute http(s) URLs on a main-site host are returned unchanged.
            url.isAbsolute && scheme != null && scheme.contains(httpRegex) && host != null &&
                host.contains(mainSiteHost) -> url.toString()

            else -> "https://www.motorsite.example/".toUri().buildUpon()
                .apply {
                    url.pathSegments.forEach { appendPath(it) }
                    url.queryParameterNames.forEach { name -> appendQueryParameter(name, url.getQueryParameter(name)) }
                }.build().toString()
        }
    }

    /** The path and query of [url], without scheme and host: "https://host/a/b?c=1" gives "a/b?c=1". */
    @JvmStatic
    fun getRelativeUrl(url: String): String {
        val uri = url.toUri()
        // The encoded forms are used, so percent escapes pass through unchanged.
        val path = uri.encodedPath.orEmpty().removePrefix("/")
        return uri.encodedQuery?.let { "$path?$it" } ?: path
    }

    @JvmStatic
    fun getVideoId(uri: Uri): String =
        if (uri.host?.matches(Regex("((www|m)\\.)?youtube\\.com")) == true && uri.lastPathSegment == "watch") {
            uri.getQueryParameter("v") ?: ""
        } else {
            uri.lastPathSegment ?: ""
        }
}
