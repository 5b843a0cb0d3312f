/*
 * Returns the stage at an index, clamped down to the last stage.
 */
package com.cysaria.v3.ui.snap

internal fun stageAt(index: Int, stages: List<SnapStage>): SnapStage {
    // For example, index 5 with three stages reads stages[2]. Negative indexes are not raised, and
    // an empty list gives -1, which throws.
    val safeIndex = index.coerceAtMost(stages.lastIndex)
    return stages[safeIndex]
}
