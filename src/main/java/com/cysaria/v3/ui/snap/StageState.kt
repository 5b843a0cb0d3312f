package com.cysaria.v3.ui.snap

/** The snap editor's stages, the one shown and its index in [stageList]. */
data class StageState(
    val stageList: List<SnapStage>,
    val currentStage: SnapStage,
    val stageIndex: Int,
)
