/*
 * A navigation destination keyed by a URL, printed as Url(url=...).
 */
package com.cysaria

import navigation.Destination

data class UrlKey(val url: String) : Destination() {
  override fun toString(): String = "Url(url=$url)"
}
