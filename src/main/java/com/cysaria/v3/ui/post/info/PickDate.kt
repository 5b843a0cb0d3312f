/*
 * UI event carrying the date and time to preselect in a date picker.
 */
package com.cysaria.v3.ui.post.info

import event.UiEvent
import org.joda.time.DateTime

data class PickDate (val dateTime: DateTime): UiEvent
