/*
 * Maps each stored limits triple to PostInfoLimits, converting all three components with toInt().
 */
package com.cysaria.v3.ui.post.domain

import com.cysaria.domain.prefs.UpdatePrefs
import kotlinx.coroutines.flow.map
import limits.PostInfoLimits

class PostInfoLimitsUseCase(updatePrefs: UpdatePrefs) {

    val flow = updatePrefs.postInfoLimitsFlow().map { PostInfoLimits(it.first.toInt(), it.second.toInt(), it.third.toInt()) }
}
