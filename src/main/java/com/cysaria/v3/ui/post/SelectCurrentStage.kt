/*
 * Returns the stage at index, clamping a too-high index to the last stage.
 */
package com.cysaria.v3.ui.post

internal fun selectCurrentStage(index: Int, stages: List<PostStage>) =
    stages[index.coerceAtMost(stages.lastIndex)]
