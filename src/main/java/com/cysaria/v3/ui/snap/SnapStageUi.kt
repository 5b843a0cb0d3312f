package com.cysaria.v3.ui.snap

/** How the snap editor's screen looks at each stage. */
sealed interface SnapStageUi

data class PickPhoto(val showBottomBorder: Boolean) : SnapStageUi

data class AddComment(val showBottomBorder: Boolean) : SnapStageUi

data class PickAlbum(val showBottomBorder: Boolean = false) : SnapStageUi
