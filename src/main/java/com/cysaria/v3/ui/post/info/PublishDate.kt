/*
 * Parses the stored publish date string into a Joda DateTime.
 */
package com.cysaria.v3.ui.post.info

import org.joda.time.DateTime

fun publishDate(initialState: PostInfo): DateTime = DateTime.parse(initialState.publishDate)
