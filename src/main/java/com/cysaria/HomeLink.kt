package com.cysaria

/** A deep link to the site's home page: the Home tab. */
object HomeLink
