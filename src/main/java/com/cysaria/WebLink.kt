package com.cysaria

/** A deep link to any other page of the site, opened in the Home tab. */
data class WebLink(val url: String)
