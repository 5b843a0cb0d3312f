package com.cysaria.v3.ui.post

import com.shedi.androidkit.navigation.NavigateTo
import kotlinx.coroutines.flow.collectLatest

private suspend fun CreatePostViewModel.navigateToStages() {
    // collectLatest cancels an unfinished navigation when a newer state arrives.
    postState.collectLatest {
        navigator.execute(NavigateTo(it))
    }
}
