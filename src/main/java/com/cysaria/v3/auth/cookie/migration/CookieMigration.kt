/*
 * Expires or rewrites WebView cookies between two versions, with kind choosing the path. Kind 0
 * takes names from the live cookie string, expires each one on the dotted host, and expires the
 * pattern-matched ones on the plain host too. Other kinds walk a preferences map, keep durable
 * cookies in both the manager and the preferences, clear the rest, then flush and commit.
 */
package com.cysaria.v3.auth.cookie.migration

import android.content.SharedPreferences
import android.webkit.CookieManager
import cookies.CookiePolicy
import cookies.CookieRecord
import logging.Logger

class CookieMigration(val from: Int, val to: Int, private val kind: Int) {
    fun migrate(prefs: Map<String, String>, editor: SharedPreferences.Editor, manager: CookieManager) {
        when (kind) {
            // This path only reads and writes the manager: prefs and editor are untouched and
            // nothing is flushed.
            0 -> {
                Logger.debug("Migrate cookies from v$from to v$to")
                // Segments after the first keep a leading space, which the name extractor trims; a
                // null cookie string or an empty name list ends the branch with no writes.
                manager.getCookie("https://www.drive2.ru/")?.split(";".toRegex())
                        ?.asSequence()
                        ?.filter(CookieNameNotEmpty)
                        ?.map(CookieNameExtractor)
                        ?.filterNotNull()
                        ?.toList()
                        ?.takeIf { it.isNotEmpty() }
                        ?.run {
                            // Every cookie is expired on the deprecated domain, only the matching ones on the current domain
                            val ym = "^_ym_.+\$".toRegex()
                            val ad = "^(cto_bundle|ad(rdel|rcid|druid)|__g(ads|pi))\$".toRegex()
                            val names3 = "^(cycada|bltsr|pronunciation|hurricane|lullaby|jubilation|reliable|volcano|pure|accomplishment|sempiternal|sleepwalker|insatiable|skyscraper|simultaneously|imaginary|magnificent|miracle|crazy|pleasure|happiness|forever|measure)\$".toRegex()
                            // The sequence is lazy, so each name is cleared on the dotted host
                            // and, if it matches, on the plain host before the next name is
                            // handled.
                            asSequence().onEach {
                                manager.setCookie(
                                        "https://.www.drive2.ru",
                                        String.format("%s=; expires=Thu, 01-Jan-1970 00:00:00 GMT", it)
                                )
                            }
                                    .filter {
                                        // The anchored patterns make containsMatchIn a whole-name
                                        // match: "_ym_abc" matches ym, but "x_ym_abc" does not.
                                        CookiePolicy.isDurableName(it) or ym.containsMatchIn(it) or
                                                ad.containsMatchIn(it) or names3.containsMatchIn(it)
                                    }
                                    .forEach {
                                        manager.setCookie(
                                                "https://www.drive2.ru/",
                                                String.format("%s=; expires=Thu, 01-Jan-1970 00:00:00 GMT", it)
                                        )
                                    }
                        }
            }
            else -> {
                Logger.debug("Migrate cookies from v$from to v$to")
                prefs.map { CookieRecord(it.key, it.value, String.format("%s=%s", it.key, it.value)) }
                        .forEach {
                            // A blank value, e.g. key "a" with value " ", is cleared on both hosts
                            // and removed from preferences.
                            val empty = it.value.isBlank()
                            val clear = String.format("%s=; expires=Thu, 01-Jan-1970 00:00:00 GMT", it.name)
                            manager.setCookie("https://.www.drive2.ru", clear)
                            val value = it.header
                            if (!empty && CookiePolicy.isDurable(it)) {
                                manager.setCookie("https://www.drive2.ru/", value)
                            } else {
                                manager.setCookie("https://www.drive2.ru/", clear)
                            }
                            // Preferences keep a wider set than the plain host: a name accepted by
                            // isDurableName is stored even when isDurable rejects the record.
                            if (!empty && (CookiePolicy.isDurable(it) || CookiePolicy.isDurableName(it.name))) {
                                editor.putString(it.name, value)
                            } else {
                                editor.remove(it.name)
                            }
                        }
                // The flush and the synchronous commit run once, after every entry is processed.
                manager.flush()
                editor.commit()
            }
        }
    }

}
