package com.cysaria.v3.ui.post.info

/** The logic the info stage's view model is built from, as the fragment reads it from its holder. */
val PostInfoHolder.publishLogic get() = state.publishLogic
val PostInfoHolder.updateLogic get() = state.updateLogic
val PostInfoHolder.limitsUseCase get() = state.limitsUseCase
